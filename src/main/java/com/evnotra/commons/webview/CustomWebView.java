/*
 * A WebView that stores session cookies through a cookie mediator before each navigation, and only
 * then loads the URL with app id and version headers. The constructor does all the wiring: it
 * takes the listener (the explicit argument, else the context itself), registers that listener's
 * JavaScript interfaces, installs an inner WebViewClient and a CustomWebChromeClient, and fetches
 * the page observers. The inner client sends link clicks back through loadUrl, so in-page
 * navigation gets the same cookies and headers unless the listener's URL processor claims the URL.
 * Page start, finish and error events fan out to the observer list and to an optional state
 * listener.
 */
package com.evnotra.commons.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evnotra.commons.CommonsApplication;
import com.evnotra.commons.network.HeaderDelegate;
import com.evnotra.commons.network.infra.Fingerprint;
import com.evnotra.commons.util.Elo7CookieMediator;
import com.evnotra.commons.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class CustomWebView extends WebView implements CustomWebChromeClient.OnCustomWebChromeClientListener{

    /**
     * Loaded in place of a page that failed with an error.
     */
    public static final String ABOUT_BLANK = "about:blank";
    private final Fingerprint fingerprint;
    private final CustomWebChromeClient customWebChromeClient;
    /**
     * Fetched once in the constructor; a null list makes every page callback throw
     * NullPointerException in its for-each loop.
     */
    private List<PageChangeListener> mObservers;
    private OnCustomWebViewListener mOnCustomWebViewListener;
    private Context mContext;
    private HeaderDelegate headerDelegate;
    private OnPageChangeStateListener onPageChangeStateListener;
    private int promptTitle;
    private int promptHint;

    public void dismissPrompt() {
        if ( customWebChromeClient != null ) customWebChromeClient.dismissPrompt();
    }

    public interface PageChangeListener {
        void onStart(String url);

        void onFinish(String url);
    }

    public interface OnCustomWebViewListener {

        Map<String, Object> getJavascriptInterface();

        List<PageChangeListener> getPageChangeListeners();

        void networkFailed(int errorCode, String description);

        Elo7CookieMediator getElo7CookieManager();

        boolean isUrlProcessorProcessed(String url);

    }

    /**
     * A non-null listener argument wins; otherwise the context must implement the listener, or
     * construction fails with IllegalArgumentException.
     */
    public CustomWebView(Context context, OnCustomWebViewListener onCustomWebViewListener) {
        super(context);

        this.mContext = context;
        fingerprint = Fingerprint.create();

        if (onCustomWebViewListener != null) {
            this.mOnCustomWebViewListener = onCustomWebViewListener;
        } else if (context instanceof OnCustomWebViewListener) {
            this.mOnCustomWebViewListener = (OnCustomWebViewListener) context;
        } else {
            throw new IllegalArgumentException(String.format("Class %s must implement %s", context.getClass().getSimpleName(),
                    OnCustomWebViewListener.class.getName()));
        }

        // Must follow the listener assignment, because it reads the interfaces from that listener.
        setJavaScriptInterface();

        this.setWebViewClient(getWebClient());
        // Passing this lets the chrome client read getPromptTitle and getPromptHint from this
        // view; mContext must be an AppCompatActivity.
        customWebChromeClient = new CustomWebChromeClient(mContext,this);
        this.setWebChromeClient(customWebChromeClient);

        this.getSettings().setDomStorageEnabled(true);

        // The true argument also deletes the cache files on disk, not only the in-memory cache.
        this.clearCache(true);
        mObservers = mOnCustomWebViewListener.getPageChangeListeners();

        // Read from a static field once; loadUrl and createHeaders use it, so that field must be
        // set before the first load.
        headerDelegate = CommonsApplication.headerDelegate;
    }

    public CustomWebView(Context context) {
        this(context, null);
    }

    public void setOnPageChangeStateListener(OnPageChangeStateListener onPageChangeStateListener) {
        this.onPageChangeStateListener = onPageChangeStateListener;
    }

    public interface OnPageChangeStateListener {
        void onPageStarted();
        void onPageFinished();
    }

    private void setJavaScriptInterface() {

        Map<String, Object> javascriptInterfaces = mOnCustomWebViewListener.getJavascriptInterface();

        // JavaScript is enabled only when at least one interface is given; a null or empty map
        // leaves the settings untouched.
        if (javascriptInterfaces != null && !javascriptInterfaces.isEmpty()) {

            this.getSettings().setJavaScriptEnabled(true);
            for (Map.Entry<String, Object> entry : javascriptInterfaces.entrySet()) {
                // The map key is the name under which the object is reachable from the page's
                // JavaScript.
                this.addJavascriptInterface(entry.getValue(), entry.getKey());
            }
        }
    }

    private WebViewClient getWebClient() {
        return new CustomWebViewClient();
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // All loads must go through loadUrl(String), which adds the cookies and headers itself.
        throw new UnsupportedOperationException("Shall use the method loadUrlWithQueryString()");
    }

    @Override
    public void loadUrl(final String url) {

        // Builds the cookie list for this load, for example "token-app=" followed by the
        // delegate's token, then the load balancer, session and fingerprint values as returned.
        Elo7CookieMediator elo7Cookiemediator = mOnCustomWebViewListener.getElo7CookieManager();

        ArrayList<String> cookies = new ArrayList<>();
        cookies.add(String.format("token-app=%s", headerDelegate.getTokenApp()));
        cookies.add(headerDelegate.getAWSELB());
        cookies.add(headerDelegate.getJSESSIONID());
        cookies.add(fingerprint.getCookie());

        // The bucket and marketing values are added only when non-empty, while the four entries
        // above are always added.
        if (!StringUtils.isEmpty(headerDelegate.getBUCKET())) {
            cookies.add(headerDelegate.getBUCKET());
        }

        if (!StringUtils.isEmpty(headerDelegate.getMarketingParameters())) {
            cookies.add(headerDelegate.getMarketingParameters());
        }

        // The page load waits for the save callback, so the first request already carries the new
        // cookies.
        elo7Cookiemediator.saveCookie(cookies, new Elo7CookieMediator.SaveCookieCallback() {
            @Override
            public void onComplete() {
                proceedUrlExecution(url);
            }
        });

    }

    private void proceedUrlExecution(String url) {
        // Calls the WebView version directly, which bypasses the two-argument override that
        // throws.
        super.loadUrl(url, createHeaders());
    }

    private Map<String, String> createHeaders() {
        // A new map is built for every load, so changes to the delegate's app id or version show
        // up on the next request.
        Map<String, String> headers = new HashMap<>();
        headers.put("X-App-Id", headerDelegate.getAppId());
        headers.put("App-Version", headerDelegate.getAppVersion());
        return headers;
    }

    class CustomWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // When the listener handles the URL itself, loading stops and true tells WebView not
            // to navigate.
            if (mOnCustomWebViewListener.isUrlProcessorProcessed(url)) {
                stopLoading();
                return true;
            }

            // Re-enters the overridden loadUrl so in-page links also get cookies and headers;
            // returning true stops WebView's own load of the same URL.
            loadUrl(url);

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Observers are notified before the optional state listener.
            for (PageChangeListener observer : mObservers) {
                observer.onStart(url);
            }

            if (onPageChangeStateListener != null) {
                onPageChangeStateListener.onPageStarted();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            for (PageChangeListener observer : mObservers) {
                observer.onFinish(url);
            }

            if (onPageChangeStateListener != null) {
                onPageChangeStateListener.onPageFinished();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Here view is this CustomWebView, so the blank page also goes through the
            // cookie-saving loadUrl before it replaces the error page.
            view.loadUrl(ABOUT_BLANK);

            // Observers get onFinish with the failing URL, so each onStart they saw is paired with
            // an end even on error.
            for (PageChangeListener observer : mObservers) {
                observer.onFinish(failingUrl);
            }

            mOnCustomWebViewListener.networkFailed(errorCode, description);
        }

    }

    /**
     * Returns 0 until setPromptTitle is called.
     */
    @Override
    public int getPromptTitle() {
        return promptTitle;
    }

    @Override
    public int getPromptHint() {
        return promptHint;
    }

    /**
     * Read at each onJsPrompt, so it must be set before the page opens a prompt for it to apply.
     */
    public void setPromptTitle(int promptTitle) {
        this.promptTitle = promptTitle;
    }

    public void setPromptHint(int promptHint){
        this.promptHint = promptHint;
    }
}
