/*
 * Wraps a web code string; toString returns the wrapped value unchanged, null included.
 */
package com.braretia.data;

public class WebCode {

    private final String webCode;

    public WebCode(String webCode) {
        super();
        this.webCode = webCode;
    }

    @Override
    public String toString() {
        return webCode;
    }

}
