/*
 * Bridges a web page's JavaScript to native navigation. Once an instance is added to a WebView,
 * the page can call each method marked @JavascriptInterface, and each forwards to the injected
 * Navigator for the owning activity. Payloads arrive as JSON strings and are parsed with Gson.
 */
package com.braretia.presentation.productregistration;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.utils.UrlHelper;
import com.braretia.utils.analytics.TrackerManager;

import javax.inject.Inject;

public class JavaScriptEvents {

    @Inject
    Navigator navigator;

    @Inject
    TrackerManager trackerManager;

    @Inject
    UrlHelper urlUtils;

    private final Activity activity;

    JavaScriptEvents(Activity activity) {
        this.activity = activity;
        // Injection runs in the constructor, so the fields are ready before any page call.
        Talk7Application.getApplication().getComponent().inject(this);
    }

    @JavascriptInterface
    public void showProduct(String data){
        // Gson fills the private title and url fields by name from the JSON.
        ProductEvent productEvent = new Gson().fromJson(data, ProductEvent.class);
        navigator.cleanNavigationStackAndNavigateToProductWebView(activity, productEvent.url, productEvent.title);
    }

    @JavascriptInterface
    public void createNewProduct(){
        navigator.navigateToProductRegistration(activity);
    }

    @JavascriptInterface
    public void showProductList(String data){
        // message and redirect are read as strings from the top-level JSON object.
        JsonObject json = new Gson().fromJson(data, JsonElement.class).getAsJsonObject();
        String message = json.get("message").getAsString();
        String redirect = json.get("redirect").getAsString();

        // A leading slash is cut so the path joins the base URL; for example, /products/list
        // becomes products/list.
        if (redirect.startsWith("/")) {
            redirect = redirect.substring(1);
        }
        Intent intent = new Intent();
        intent.putExtra("uri", urlUtils.getCompleteUrlFromPath(redirect));
        intent.putExtra("message", message);

        // Finishing is requested before the list screen starts with the uri and message extras.
        activity.finish();
        navigator.navigateToProductListActivityWithIntent(activity, intent);
    }

    @JavascriptInterface
    public void openBrowser(String url){
        navigator.navigateToBrowser(activity, url);
    }

    private static class ChooseAdvertisementEvent {
        private String message;
        private String title;
        private String url;
    }

    private static class ProductEvent {
        private String title;
        private String url;
    }

    /**
     * Gson maps the event and message keys onto these fields, and the getters expose them
     * read-only.
     */
    public static class Event {

        @SerializedName("event")
        private String event;

        @SerializedName("message")
        private String message;

        public String getEvent() {
            return event;
        }

        public String getMessage() {
            return message;
        }

    }
}
