package com.braretia.utils;

public class ResourceURL {

    private final String url;

    public ResourceURL(String url) {
        this.url = url;
    }

    public String getUrl() {
        // A null URL yields an empty string, never null.
        if(url == null) {
            return "";
        }
        if(url.contains("http")) {
            return url;
        }
        return String.format("https:%s", url);
    }
}
