package com.braretia.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.braretia.R;
import com.braretia.data.broadcast.UnreadMessageCountBroadcastReceiver;
import com.braretia.model.infra.Features;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.AccountActivity;
import com.braretia.presentation.activity.DirectSaleActivity;
import com.braretia.presentation.activity.HelpSellerWebViewActivity;
import com.braretia.presentation.activity.InstallmentWebViewActivity;
import com.braretia.presentation.activity.NavigationDrawerActivity;
import com.braretia.presentation.activity.OrderListActivity;
import com.braretia.presentation.activity.ProductListActivity;
import com.braretia.presentation.activity.Talk7OnWhatsAppActivity;
import com.braretia.presentation.activity.TemplateMessageListActivity;
import com.braretia.presentation.activity.TermsWebViewActivity;
import com.braretia.presentation.activity.message.MessageListActivity;
import com.braretia.presentation.productregistration.ProductRegistrationActivity;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24: the drawer of the logged-in screens, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private static Marketplace marketplace;

    @BeforeClass
    public static void startMarketplace() throws Exception {
        marketplace = Marketplace.start();
    }

    @Test
    public void drawerShowsTheSellerAndOpensEachScreen() {
        NavigationDrawerActivity inbox = (NavigationDrawerActivity) Host.logIn("ana@loja.example", "senha123");
        Screens.openDrawer(inbox);

        View header = inbox.getNavigationView().getHeaderView(0);
        assertEquals("Ana Paula Ateliê", ((TextView) header.findViewById(R.id.user_name)).getText().toString());
        assertTrue(((SimpleDraweeView) header.findViewById(R.id.user_avatar)).getController().toString()
                .contains("https://localhost:" + marketplace.httpsPort + "/img/avatar/ana.png"));
        Host.waitUntil("the unread badge", () -> !badge(inbox).isEmpty());

        Map<Integer, Class<? extends Activity>> screens = new LinkedHashMap<>();
        screens.put(R.id.nav_template_messages, TemplateMessageListActivity.class);
        screens.put(R.id.nav_orders, OrderListActivity.class);
        screens.put(R.id.nav_product_list, ProductListActivity.class);
        screens.put(R.id.nav_register_product, ProductRegistrationActivity.class);
        screens.put(R.id.nav_direct_sale, DirectSaleActivity.class);
        screens.put(R.id.nav_installment, InstallmentWebViewActivity.class);
        screens.put(R.id.nav_whats_widget, Talk7OnWhatsAppActivity.class);
        screens.put(R.id.nav_my_account, AccountActivity.class);
        screens.put(R.id.nav_help_seller, HelpSellerWebViewActivity.class);
        screens.put(R.id.nav_terms, TermsWebViewActivity.class);
        Activity screen = null;
        for (Map.Entry<Integer, Class<? extends Activity>> item : screens.entrySet()) {
            // Installments shows per the seller's bucket as the process first read it (its own job).
            assertTrue(item.getKey() == R.id.nav_installment
                    || inbox.getNavigationView().getMenu().findItem(item.getKey()).isVisible());
            inbox.getNavigationView().getMenu().performIdentifierAction(item.getKey(), 0);
            screen = Host.next();
            assertEquals(item.getValue(), screen.getClass());
        }
        // The last one, the terms of use, shows the site's terms page.
        String root = "https://localhost:" + marketplace.httpsPort + "/";
        WebView page = Screens.find(screen.getWindow().getDecorView(), WebView.class);
        assertEquals(root + "seller/terms", shadowOf(page).getLastLoadedUrl());

        // The current screen's item only closes the drawer; the header opens the account.
        inbox.getNavigationView().getMenu().performIdentifierAction(R.id.nav_message, 0);
        assertNull(Host.nextStarted(0));
        header.findViewById(R.id.header).performClick();
        assertTrue(Host.next() instanceof AccountActivity);
    }

    @Test
    public void menuFollowsTheScreensOnOfferAndTheBadgeTheUnreadCount() {
        Host.logIn("ana@loja.example", "senha123");
        Map<String, Object> offered = new LinkedHashMap<>();
        offered.put("orders", true);
        offered.put("terms", true);
        Talk7Application.getApplication().getComponent().sharedPreferencesFeatures().persist(new Features(offered));

        NavigationDrawerActivity inbox = (NavigationDrawerActivity) Host.open(
                new Intent(Talk7Application.getApplication(), MessageListActivity.class));
        Menu menu = inbox.getNavigationView().getMenu();
        for (int id : new int[]{R.id.nav_message, R.id.nav_orders, R.id.nav_terms, R.id.nav_logout}) {
            assertTrue(menu.findItem(id).isVisible());
        }
        for (int id : new int[]{R.id.nav_template_messages, R.id.nav_product_list, R.id.nav_register_product,
                R.id.nav_direct_sale, R.id.nav_my_account, R.id.nav_help_seller}) {
            assertFalse(menu.findItem(id).isVisible());
        }

        RecyclerView conversations = inbox.findViewById(R.id.recycler_message);
        Host.waitUntil("the inbox's own count", () -> conversations.getAdapter() != null
                && conversations.getAdapter().getItemCount() > 0);
        UnreadMessageCountBroadcastReceiver.unreadMessageCountReceived(100);
        Host.settle(0);
        assertEquals(inbox.getString(R.string.ninety_nine_more), badge(inbox));
        UnreadMessageCountBroadcastReceiver.unreadMessageCountReceived(99);
        Host.settle(0);
        assertEquals("99", badge(inbox));
        UnreadMessageCountBroadcastReceiver.clearMessagesCount();
        Host.settle(0);
        assertEquals("", badge(inbox));
    }

    /** The unread badge beside "messages", empty when hidden. */
    private static String badge(NavigationDrawerActivity screen) {
        TextView count = screen.getNavigationView().getMenu().findItem(R.id.nav_message).getActionView()
                .findViewById(R.id.text_count);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }
}
