/*
 * Builds a Retrofit instance whose OkHttp client runs every request through HeaderInterceptor.
 * Builder picks the base URL once, at build time, from the current RequestConfig or else the main
 * URL. The interceptor reads the RequestConfig again on each request: it adds the app id, version,
 * cookie and hash headers and moves the request to the RequestConfig's scheme, host and port.
 * After each response it hands the response headers to the HeaderDelegate, so later requests send
 * the updated cookies.
 */
package com.evnotra.commons.network;

import com.evnotra.commons.CommonsApplication;
import com.evnotra.commons.infra.RequestConfig;
import com.evnotra.commons.infra.RequestConfigContract;
import com.evnotra.commons.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit on OkHttp. Requests go to the application's URL (the RequestConfig's, once there is
 * one) and carry its cookies and headers;
 * the cookies of every response are handed back to the HeaderDelegate.
 */
public class RestAdapter {

    static final String HEADER_APP_ID = "X-App-Id";
    static final String HEADER_APP_VERSION = "App-Version";
    static final String HEADER_HASH = "X-Hash-Api";
    /**
     * One header carries every cookie, joined by getCookies.
     */
    static final String HEADER_COOKIE = "Cookie";

    private final Retrofit retrofit;

    private RestAdapter(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public static class Builder {

        private HeaderDelegate headerDelegate;
        private Converter.Factory factory;
        private CallAdapter.Factory callAdapterFactory;
        /**
         * Zero, the field's default, means no timeout was given.
         */
        private int readTimeout;

        public Builder withHeaderDelegate(HeaderDelegate headerDelegate) {
            this.headerDelegate = headerDelegate;
            return this;
        }

        /**
         * Replaces the converter factory set before.
         */
        public Builder withFactory(Converter.Factory factory) {
            this.factory = factory;
            return this;
        }

        public Builder withRxJavaCallAdapterFactory(CallAdapter.Factory callAdapterFactory) {
            this.callAdapterFactory = callAdapterFactory;
            return this;
        }

        /**
         * In milliseconds; OkHttp's default is kept while none is given.
         */
        public Builder withReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public RestAdapter build() {
            // Without an explicit delegate the application-wide one is used; the interceptor calls
            // it on every request with no null check.
            HeaderDelegate delegate = headerDelegate != null ? headerDelegate : CommonsApplication.headerDelegate;

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor(delegate, CommonsApplication.requestConfigContract));
            // Zero or negative values leave OkHttp's default read timeout in place.
            if (readTimeout > 0) {
                clientBuilder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
            }

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(clientBuilder.build());
            if (factory != null) {
                retrofitBuilder.addConverterFactory(factory);
            }
            // Without this factory the services declare Call return types, the Retrofit default.
            if (callAdapterFactory != null) {
                retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
            }
            return new RestAdapter(retrofitBuilder.build());
        }

        /**
         * The RequestConfig's URL when there is one, else the application's main URL.
         */
        private String getBaseUrl() {
            RequestConfigContract contract = CommonsApplication.requestConfigContract;
            RequestConfig requestConfig = contract != null ? contract.getRequestConfig() : null;
            // A null or empty RequestConfig URL counts as none and falls back to the main URL.
            String url = requestConfig != null && !StringUtils.isEmpty(requestConfig.getUrl())
                    ? requestConfig.getUrl()
                    : CommonsApplication.commonsConfiguration.getMainUrl();
            // Retrofit refuses a base URL whose path does not end in "/", so one is added: a URL
            // ending in "/api" becomes ".../api/", while one already ending in "/" is kept as is.
            return url.endsWith("/") ? url : url + "/";
        }
    }

    static class HeaderInterceptor implements Interceptor {

        private final HeaderDelegate headerDelegate;
        private final RequestConfigContract requestConfigContract;

        HeaderInterceptor(HeaderDelegate headerDelegate, RequestConfigContract requestConfigContract) {
            this.headerDelegate = headerDelegate;
            this.requestConfigContract = requestConfigContract;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();

            addHeader(builder, HEADER_APP_ID, headerDelegate.getAppId());
            addHeader(builder, HEADER_APP_VERSION, headerDelegate.getAppVersion());
            addHeader(builder, HEADER_COOKIE, getCookies());

            // Read per request rather than at build time, so a RequestConfig set after the adapter
            // was built still applies.
            RequestConfig requestConfig = requestConfigContract != null ? requestConfigContract.getRequestConfig() : null;
            if (requestConfig == null) {
                // Without a RequestConfig the request still goes out, with no hash header and its
                // original URL; only the URL is reported.
                if (requestConfigContract != null) {
                    requestConfigContract.logError(request.url().toString());
                }
            } else {
                addHeader(builder, HEADER_HASH, requestConfig.getHash());
                // Adapters built before the RequestConfig existed follow its URL too.
                HttpUrl url = StringUtils.isEmpty(requestConfig.getUrl()) ? null : HttpUrl.parse(requestConfig.getUrl());
                if (url != null) {
                    // Only scheme, host and port come from the RequestConfig, so a request for
                    // path /x?q=1 keeps that path and query on the configured host. A URL that
                    // HttpUrl cannot parse gives null and leaves the request unchanged.
                    builder.url(request.url().newBuilder().scheme(url.scheme()).host(url.host()).port(url.port()).build());
                }
            }

            Response response = chain.proceed(builder.build());
            // Runs after proceed returns, so each response's Set-Cookie values reach the delegate
            // before Retrofit gets the response.
            headerDelegate.setCookies(response.headers());
            return response;
        }

        private void addHeader(Request.Builder builder, String name, String value) {
            if (value != null) {
                // header replaces any value of the same name already on the request; a null value
                // adds nothing and leaves the request's own value, if any.
                builder.header(name, value);
            }
        }

        /**
         * token-app, AWSELB, JSESSIONID, _bktc and the marketing cookie, each as "key=value",
         * joined by "; ". Attributes the stored values may carry (e.g. "; Path=/") are left out.
         */
        private String getCookies() {
            List<String> cookies = new ArrayList<>();
            // The token is stored without its key, so the key is added here; the other four are
            // stored with theirs.
            cookies.add(String.format("token-app=%s", headerDelegate.getTokenApp()));
            cookies.add(headerDelegate.getAWSELB());
            cookies.add(headerDelegate.getJSESSIONID());
            cookies.add(headerDelegate.getBUCKET());
            cookies.add(headerDelegate.getMarketingParameters());

            StringBuilder cookieHeader = new StringBuilder();
            for (String cookie : cookies) {
                // Empty entries are skipped so no stray "; " separators appear.
                if (StringUtils.isEmpty(cookie)) {
                    continue;
                }
                if (cookieHeader.length() > 0) {
                    cookieHeader.append("; ");
                }
                // Keeps only the text before the first ";": "AWSELB=xyz; Path=/" becomes
                // "AWSELB=xyz", so with a JSESSIONID of "JSESSIONID=abc" the header reads
                // "token-app=t; AWSELB=xyz; JSESSIONID=abc".
                cookieHeader.append(cookie.split(";")[0].trim());
            }
            return cookieHeader.toString();
        }
    }
}
