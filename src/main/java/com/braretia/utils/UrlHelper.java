/*
 * Builds URL strings by cutting a URI down to its path and query, or by putting the HTTPS base
 * from the injected Talk7Domain in front of a path.
 */
package com.braretia.utils;

import com.braretia.infra.Talk7Domain;
import com.braretia.presentation.Talk7Application;

import java.net.URI;

import javax.inject.Inject;

public class UrlHelper {

    @Inject
    Talk7Domain talk7Domain;

    public UrlHelper() {
        Talk7Application.getApplication().getComponent().inject(this);
    }

    public String getPathWithQueryParameters(URI uri) {
        return uri.getQuery() == null ? uri.getPath() : uri.getPath() + "?" + uri.getQuery();
    }

    public String getCompleteUrlFromPath(String url) {
        return talk7Domain.getUrlWithHttpsProtocol() + url;
    }
}
