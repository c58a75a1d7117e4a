package com.braretia.products;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.braretia.R;
import com.braretia.presentation.model.filter.ProductListFilter;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;
import com.braretia.testing.ProductList;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What this package's tests do as the seller and read from the screen and the server. */
final class Seller {

    private Seller() {
    }

    /** From the app's start: logs in and taps the drawer item; answers the screen it opens. */
    static Activity openFromDrawer(String email, String password, int menuItem) {
        Activity inbox = Host.logIn(email, password);
        Host.settle(300);
        return Host.openFromDrawer(inbox, menuItem);
    }

    static Activity asAna(int menuItem) {
        return openFromDrawer("ana@loja.example", "senha123", menuItem);
    }

    /**
     * Logs in, then opens the app again in a new process: the store's bucket features
     * (GET /api/1/my-features) load at a start when logged in, and a process reads them once.
     * Answers the inbox.
     */
    static Activity logInWithFeatures(String email, String password) {
        Host.logIn(email, password);
        Intent inbox = Host.reopen();
        Activity screen = Host.open(inbox);
        Host.settle(300);
        return screen;
    }

    /** The titles of the rows a user sees, scrolling through the tab's list. */
    static List<String> titles(FragmentActivity screen, ProductListFilter filter) {
        RecyclerView list = ProductList.list(screen, filter);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = ProductList.row(list, i);
            TextView title = row == null ? null : row.findViewById(R.id.title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** The URL the screen's web view loaded. */
    static String loadedUrl(Activity screen) {
        Host.settle(200);
        return shadowOf(Host.find(screen.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    /** A record of the server's state.json (products, sellers, ...) by id; null when it has none. */
    static JsonObject record(Marketplace marketplace, String kind, String id) {
        for (JsonElement record : records(marketplace, kind)) {
            if (id.equals(record.getAsJsonObject().get("id").getAsString())) {
                return record.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray records(Marketplace marketplace, String kind) {
        JsonArray records = new JsonParser().parse(marketplace.state()).getAsJsonObject().getAsJsonArray(kind);
        return records == null ? new JsonArray() : records;
    }

    /** The id of the last product the server made (the data file's end at 5000), or null. */
    static String lastNewProduct(Marketplace marketplace) {
        long last = 5000;
        for (JsonElement product : records(marketplace, "products")) {
            last = Math.max(last, product.getAsJsonObject().get("id").getAsLong());
        }
        return last == 5000 ? null : Long.toString(last);
    }

    /** The product's pictures as the server holds them now (empty when there is no such product). */
    static List<String> pictures(Marketplace marketplace, String id) {
        List<String> pictures = new ArrayList<>();
        JsonObject product = record(marketplace, "products", id);
        for (JsonElement picture : product == null ? new JsonArray() : product.getAsJsonArray("pictures")) {
            pictures.add(picture.getAsString());
        }
        return pictures;
    }
}
