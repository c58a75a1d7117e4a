package com.braretia.products;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.braretia.R;
import com.braretia.data.client.feature.BucketFeaturesRepository;
import com.braretia.presentation.activity.message.MessageListActivity;
import com.braretia.presentation.fragment.ProductListFragment;
import com.braretia.presentation.model.filter.ProductListFilter;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What this package's tests do as the seller and read from the screen and the server. */
final class Seller {

    private Seller() {
    }

    /** From the app's start: logs in and taps the drawer item; answers the screen it opens. */
    static Activity openFromDrawer(String email, String password, int menuItem) {
        Activity inbox = Host.logIn(email, password);
        Host.settle(300);
        return tapDrawerItem(inbox, menuItem);
    }

    static Activity asAna(int menuItem) {
        return openFromDrawer("ana@loja.example", "senha123", menuItem);
    }

    static Activity tapDrawerItem(Activity screen, int menuItem) {
        ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(menuItem, 0);
        return Host.next();
    }

    /**
     * Logs in, then opens the app again in a new process: the store's bucket features
     * (GET /api/1/my-features) load at a start when logged in, and a process reads them once.
     * Answers the inbox.
     */
    static Activity logInWithFeatures(String email, String password) throws Exception {
        Host.logIn(email, password);
        for (Field field : new Field[]{LocalBroadcastManager.class.getDeclaredField("mInstance"),
                BucketFeaturesRepository.class.getDeclaredField("sessionSharedPreferences")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        Host.launch();
        Host.waitUntil("the features", () -> RuntimeEnvironment.getApplication()
                .getSharedPreferences(BucketFeaturesRepository.class.getName(), Context.MODE_PRIVATE).contains("installment"));
        Activity screen = Host.next();
        while (!(screen instanceof MessageListActivity)) {
            screen = Host.next();
        }
        Host.settle(300);
        return screen;
    }

    static ProductListFragment tab(FragmentActivity screen, ProductListFilter filter) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProductListFragment
                    && fragment.getArguments().getSerializable("args_product_list_filter") == filter) {
                return (ProductListFragment) fragment;
            }
        }
        throw new AssertionError("no tab " + filter);
    }

    static RecyclerView list(FragmentActivity screen, ProductListFilter filter) {
        return tab(screen, filter).getView().findViewById(R.id.recycler_product);
    }

    /** The titles of the rows a user sees, scrolling through the tab's list. */
    static List<String> titles(FragmentActivity screen, ProductListFilter filter) {
        RecyclerView list = list(screen, filter);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView title = row == null ? null : row.findViewById(R.id.title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Taps the product's row and then the option of the dialog that opens. */
    static void chooseOption(FragmentActivity screen, ProductListFilter filter, String title, String option) {
        RecyclerView list = list(screen, filter);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (row != null && row.findViewById(R.id.title) != null
                    && title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                row.performClick();
                Host.settle(100);
                ViewGroup options = ShadowDialog.getLatestDialog().findViewById(com.evnotra.commons.R.id.list_container);
                for (int k = 0; k < options.getChildCount(); k++) {
                    if (option.equals(((TextView) options.getChildAt(k)).getText().toString())) {
                        options.getChildAt(k).performClick();
                        Host.settle(100);
                        return;
                    }
                }
                throw new AssertionError("no option " + option);
            }
        }
        throw new AssertionError("no product " + title);
    }

    static String url(Marketplace marketplace, String path) {
        return "https://localhost:" + marketplace.httpsPort + path;
    }

    /** The URL the screen's web view loaded. */
    static String loadedUrl(Activity screen) {
        Host.settle(200);
        return shadowOf(find(screen.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    static <T extends View> T find(View root, Class<T> type) {
        List<View> views = new ArrayList<>(Arrays.asList(root));
        for (int i = 0; i < views.size(); i++) {
            if (type.isInstance(views.get(i))) {
                return type.cast(views.get(i));
            }
            if (views.get(i) instanceof ViewGroup) {
                for (int k = 0; k < ((ViewGroup) views.get(i)).getChildCount(); k++) {
                    views.add(((ViewGroup) views.get(i)).getChildAt(k));
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + root);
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
        try {
            String state = new String(Files.readAllBytes(marketplace.workDir.resolve("state.json")), StandardCharsets.UTF_8);
            return new JsonParser().parse(state).getAsJsonObject().getAsJsonArray(kind);
        } catch (IOException e) {
            return new JsonArray();
        }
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

    /** The server ends every session, as when they time out. */
    static void endSessions(Marketplace marketplace) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url(marketplace, "/stub/sessions")).openConnection();
        connection.setRequestMethod("DELETE");
        assertEquals(200, connection.getResponseCode());
    }
}
