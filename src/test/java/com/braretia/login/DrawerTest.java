/*
 * Checks the drawer of the logged-in screens, starting the app the way a user does. The header
 * shows the seller's name and avatar, and each menu item opens its activity. Which items are
 * visible follows the Features saved in shared preferences, and the badge follows the unread
 * count. One Marketplace is started for the whole class and not stopped here, so both tests share
 * its state.
 */
package com.braretia.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.braretia.R;
import com.braretia.data.broadcast.UnreadMessageCountBroadcastReceiver;
import com.braretia.model.infra.Features;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.AccountActivity;
import com.braretia.presentation.activity.DirectSaleActivity;
import com.braretia.presentation.activity.HelpSellerWebViewActivity;
import com.braretia.presentation.activity.InstallmentWebViewActivity;
import com.braretia.presentation.activity.LoginActivity;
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

/** J24: the drawer of the logged-in screens, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Static, so both tests use the server that startMarketplace started once.
     */
    private static Marketplace marketplace;

    @BeforeClass
    public static void startMarketplace() throws Exception {
        marketplace = Marketplace.start();
    }

    @Test
    public void drawerShowsTheSellerAndOpensEachScreen() {
        // The seller types once the start has the screens on offer, as a user who takes longer
        // than the server does.
        LoginActivity login = Host.loginScreen();
        // The Features preferences are only filled once the start has fetched them, so waiting
        // here makes the drawer's menu reflect the screens on offer.
        Host.waitUntil("the screens on offer", () -> !login.getSharedPreferences("Features", Context.MODE_PRIVATE).getAll().isEmpty());
        Host.fillIn(login, "ana@loja.example", "senha123");
        // The next started activity is the inbox, which is a NavigationDrawerActivity.
        NavigationDrawerActivity inbox = (NavigationDrawerActivity) Host.next();
        Screens.openDrawer(inbox);

        View header = inbox.getNavigationView().getHeaderView(0);
        assertEquals("Ana Paula Ateliê", ((TextView) header.findViewById(R.id.user_name)).getText().toString());
        // The avatar is checked through its controller's text, which contains the image URL on the
        // server, rather than through a loaded image.
        assertTrue(((SimpleDraweeView) header.findViewById(R.id.user_avatar)).getController().toString()
                .contains(marketplace.url("/img/avatar/ana.png")));
        // The badge fills only once the unread count arrives.
        Host.waitUntil("the unread badge", () -> !Host.drawerBadge(inbox).isEmpty());

        // A LinkedHashMap, so the items are opened in the order they are listed.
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
        for (Map.Entry<Integer, Class<? extends Activity>> item : screens.entrySet()) {
            // Installments shows per the seller's bucket as the process first read it (its own job).
            assertTrue(item.getKey() == R.id.nav_installment
                    || inbox.getNavigationView().getMenu().findItem(item.getKey()).isVisible());
            // Opening the item has to start exactly the mapped activity class.
            assertEquals(item.getValue(), Host.openFromDrawer(inbox, item.getKey()).getClass());
        }

        // The current screen's item only closes the drawer; the header opens the account.
        Host.tapDrawerItem(inbox, R.id.nav_message);
        // No activity is started right away, with no wait.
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
        // Saves through the application's component a Features map offering only orders and terms,
        // before the inbox opens, so its menu is built from that map.
        Talk7Application.getApplication().getComponent().sharedPreferencesFeatures().persist(new Features(offered));

        NavigationDrawerActivity inbox = (NavigationDrawerActivity) Host.open(
                new Intent(Talk7Application.getApplication(), MessageListActivity.class));
        Menu menu = inbox.getNavigationView().getMenu();
        // Messages and logout show whatever is offered; orders and terms show because they are
        // offered. The six items below are not offered and stay hidden.
        for (int id : new int[]{R.id.nav_message, R.id.nav_orders, R.id.nav_terms, R.id.nav_logout}) {
            assertTrue(menu.findItem(id).isVisible());
        }
        for (int id : new int[]{R.id.nav_template_messages, R.id.nav_product_list, R.id.nav_register_product,
                R.id.nav_direct_sale, R.id.nav_my_account, R.id.nav_help_seller}) {
            assertFalse(menu.findItem(id).isVisible());
        }

        RecyclerView conversations = inbox.findViewById(R.id.recycler_message);
        // Waits for the inbox's own call to finish and set the badge, so that no server count
        // lands after the values sent below.
        Host.waitUntil("the inbox's own count", () -> Host.noCallOnItsWay() && conversations.getAdapter() != null
                && conversations.getAdapter().getItemCount() > 0 && !Host.drawerBadge(inbox).isEmpty());
        Host.settle(100);
        // 100 is above what the badge shows as a number, so it reads as the ninety_nine_more
        // string; settle(0) lets the broadcast reach the drawer.
        UnreadMessageCountBroadcastReceiver.unreadMessageCountReceived(100);
        Host.settle(0);
        assertEquals(inbox.getString(R.string.ninety_nine_more), Host.drawerBadge(inbox));
        UnreadMessageCountBroadcastReceiver.unreadMessageCountReceived(99);
        Host.settle(0);
        // 99 still shows as itself.
        assertEquals("99", Host.drawerBadge(inbox));
        UnreadMessageCountBroadcastReceiver.clearMessagesCount();
        Host.settle(0);
        // Clearing the count leaves the badge text empty.
        assertEquals("", Host.drawerBadge(inbox));
    }
}
