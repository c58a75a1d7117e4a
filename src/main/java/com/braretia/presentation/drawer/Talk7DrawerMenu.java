/*
 * Runs the navigation drawer as a headless fragment attached to its host activity. It fills the
 * header with the logged user's name and avatar, builds the menu and hides entries according to
 * stored feature flags, turns item taps into Navigator calls, and keeps badges current.
 * Dependencies are injected in onCreate, before onActivityCreated adds the drawer listener that
 * reads them. Between onStart and onStop it receives unread-count broadcasts, and each one updates
 * the static count and redraws the badges. setUpMenu has to run before the badge and icon methods,
 * because they look up items in the inflated menu.
 */
package com.braretia.presentation.drawer;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.evnotra.commons.presentation.drawer.DrawerCompositor;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braretia.R;
import com.braretia.analyzer.InstallmentAnalyzer;
import com.braretia.data.broadcast.UnreadMessageCountBroadcastReceiver;
import com.braretia.infra.LogoutManager;
import com.braretia.internal.di.components.Talk7Component;
import com.braretia.model.infra.Features;
import com.braretia.model.user.User;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.OrderListActivity;
import com.braretia.presentation.activity.message.MessageListActivity;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.utils.SharedPreferencesAuthentication;
import com.braretia.utils.SharedPreferencesFeatures;
import com.braretia.utils.SharedPreferencesProductSuggest;
import com.braretia.utils.analytics.TrackerManager;
import com.braretia.utils.analytics.TrackerWidget;

import javax.inject.Inject;

public final class Talk7DrawerMenu extends DrawerCompositor
        implements NavigationView.OnNavigationItemSelectedListener, UnreadMessageCountBroadcastReceiver.Callback {

    /**
     * Counts above this show the ninety_nine_more string resource instead of a number.
     */
    private static final int MAX_MESSAGE_COUNT = 99;

    /**
     * Kept from setUpHeader so that onDrawerOpened can reload the avatar. It stays null until the
     * header is set up, which the drawer listener checks.
     */
    private SimpleDraweeView userImageFresco;
    /**
     * Static, so the last broadcast count is shared by every instance and outlives a recreated
     * fragment.
     */
    public static int unreadMessageCount;

    @Inject Navigator navigator;
    @Inject SharedPreferencesAuthentication sharedPreferencesAuthentication;
    @Inject SharedPreferencesProductSuggest sharedPreferencesProductSuggest;
    @Inject SharedPreferencesFeatures sharedPreferencesFeatures;
    @Inject Context applicationContext;
    @Inject protected TrackerManager trackerManager;
    @Inject TrackerWidget trackerWidget;
    @Inject InstallmentAnalyzer installmentAnalyzer;

    private static final String FRAG_TAG = Talk7DrawerMenu.class.getCanonicalName();
    /**
     * The product suggestion badge always shows this fixed text, and only its visibility changes.
     */
    private static final String PRODUCT_SUGGESTION_AMOUNT_VIEWS = "1";
    private UnreadMessageCountBroadcastReceiver unreadMessageCountBroadcast;

    /**
     * An existing fragment is looked up by tag first, so a recreated activity reuses the one the
     * FragmentManager restored instead of adding a second. Because commit is asynchronous, a newly
     * created menu is returned before its lifecycle callbacks have run.
     */
    public static <ParentActivity extends AppCompatActivity & OnDrawerListener>
    Talk7DrawerMenu attach(final ParentActivity parentActivity) {
        FragmentManager fm = parentActivity.getSupportFragmentManager();
        Talk7DrawerMenu drawerMenu = (Talk7DrawerMenu) fm.findFragmentByTag(FRAG_TAG);

        if (drawerMenu == null) {
            drawerMenu = new Talk7DrawerMenu();
            fm.beginTransaction().add(drawerMenu, FRAG_TAG).commit();
        }

        return drawerMenu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first in the lifecycle, and every later callback reads the injected
        // fields.
        getApplicationComponent().inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        drawerLayout.get().addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // no-op
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // The avatar is reloaded each time the drawer opens, so a change stored in
                // preferences since setUpHeader shows without rebuilding the header. A null or
                // empty avatar leaves the current image in place.
                if (sharedPreferencesAuthentication.isLogged() && userImageFresco != null) {
                    User loggedUser = sharedPreferencesAuthentication.getLoggedUser();
                    if (loggedUser.getAvatar() != null && !loggedUser.getAvatar().isEmpty()) {
                        userImageFresco.setImageURI(Uri.parse(loggedUser.getAvatar()));
                    }
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // no-op
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // no-op
            }
        });
    }

    protected Talk7Component getApplicationComponent() {
        // Assumes the host activity's Application is a Talk7Application, because the cast throws
        // ClassCastException otherwise.
        return ((Talk7Application) getActivity().getApplication()).getComponent();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so counts arrive only while the fragment is started. The returned
        // instance is kept so that unregister removes the same receiver.
        unreadMessageCountBroadcast = UnreadMessageCountBroadcastReceiver.registerWithListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        unreadMessageCountBroadcast.unregister();
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        int id = item.getItemId();

        // Logout skips this close and closes the drawer only after the confirmation flow has
        // started below.
        if (drawerLayout.get() != null && id != R.id.nav_logout) {
            drawerLayout.get().closeDrawers();
        }

        // Tapping the current screen only closes the drawer. Returning true keeps the item shown
        // as selected.
        if (currentItemId == id)
            return true;

        switch (id) {
            case R.id.nav_message:
                navigator.navigateToActivity(MessageListActivity.class, getActivity());
                break;
            case R.id.nav_template_messages:
                navigator.navigateToTemplateMessageList(getActivity());
                break;
            case R.id.nav_terms:
                navigator.navigateToTerms(getActivity());
                break;
            case R.id.nav_orders:
                navigator.navigateToActivity(OrderListActivity.class, getActivity());
                break;
            case R.id.nav_logout:
                new LogoutManager(getActivity(), navigator).doLogoutWithConfirmation();
                drawerLayout.get().closeDrawers();
                break;
            case R.id.nav_product_list:
                navigator.navigateToProductListActivity(getActivity());
                break;
            case R.id.nav_register_product:
                navigator.navigateToProductRegistration(getActivity());
                break;
            case R.id.nav_my_account:
                navigator.navigateToMyAccount(getActivity());
                break;
            case R.id.nav_help_seller:
                navigator.navigateToHelpSeller(getActivity());
                break;
            case R.id.nav_direct_sale:
                navigator.navigateToDirectSaleActivityWithEmptyState(getActivity());
                break;
            case R.id.nav_installment:
                navigator.navigateToInstallmentWebView(getActivity());
                break;
            case R.id.nav_whats_widget:
                navigator.navigateToTalk7OnWhatsAppActivity(getActivity());
                // This is the only entry that records an analytics event, and it tags the drawer
                // as the origin of the permission screen.
                trackerManager.send(
                    trackerWidget.trackOpenTalk7PermissionScreenFrom(
                        TrackerWidget.ScreenOrigin.DRAWER
                    )
                );
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public void setUpHeader() {
        if (navigationView.get() != null) {
            // Only the first header view is filled.
            View view = navigationView.get().getHeaderView(0);

            TextView userName = (TextView) view.findViewById(R.id.user_name);
            userImageFresco = (SimpleDraweeView) view.findViewById(R.id.user_avatar);

            // The logged user is read from a new SharedPreferencesAuthentication instance, not
            // from the injected one.
            SharedPreferencesAuthentication spa = new SharedPreferencesAuthentication();
            User loggedUser = spa.getLoggedUser();

            userName.setText(loggedUser.getName());

            if (loggedUser.getAvatar() != null && !loggedUser.getAvatar().isEmpty()) {
                Uri uri = Uri.parse(loggedUser.getAvatar());
                userImageFresco.setImageURI(uri);
            }

            // The placeholder is set whether or not an avatar URL exists, so it shows while the
            // image loads or when there is no avatar.
            GenericDraweeHierarchy hierarchy = userImageFresco.getHierarchy();
            hierarchy.setPlaceholderImage(loggedUser.getHeaderAvatarPlaceholder());
            userImageFresco.setHierarchy(hierarchy);

            // Tapping the header opens My Account unless that is already the current item, and it
            // closes the drawer either way.
            view.findViewById(R.id.header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentItemId != R.id.nav_my_account) {
                        navigator.navigateToMyAccount(getActivity());
                    }

                    if (drawerLayout.get() != null) {
                        drawerLayout.get().closeDrawers();
                    }
                }
            });
        }
    }

    /**
     * Depends on setUpMessageMenuItem having attached the badge layout, and a menu item without an
     * action view is skipped. The count text also decides visibility: 0 gives "" and hides the
     * badge, while 42 shows "42".
     */
    public void updateUnreadMessageCountView() {
        MenuItem menuItem = navigationView.get().getMenu().findItem(R.id.nav_message);
        View actionView = menuItem.getActionView();
        if (actionView != null) {
            TextView badgeTextView = (TextView) actionView.findViewById(R.id.text_count);
            badgeTextView.setText(getUnreadMessagesCount());
            badgeTextView.setVisibility(TextUtils.isEmpty(getUnreadMessagesCount()) ? View.GONE : View.VISIBLE);
        }

        MenuItem productSuggest = navigationView.get().getMenu().findItem(R.id.nav_direct_sale);
        View actionViewProductSuggest = productSuggest.getActionView();
        if (actionViewProductSuggest != null) {
            TextView badgeTextView = (TextView) actionViewProductSuggest.findViewById(R.id.text_count);
            badgeTextView.setText(PRODUCT_SUGGESTION_AMOUNT_VIEWS);
            // The product suggestion badge is shown or hidden from the product-suggest preference
            // on every refresh, whatever the message count.
            badgeTextView.setVisibility(sharedPreferencesProductSuggest.shouldShow() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setUpMenu() {
        if (navigationView.get() != null) {
            // The menu is inflated before the helpers below, because each of them looks up items
            // in it.
            navigationView.get().inflateMenu(R.menu.menu_items);
            setUpProfileImage();
            setUpMessageMenuItem();
            setFeaturesVisibility();
        }
    }

    @Override
    public void setUpProfileImage() {
        if (navigationView.get() != null) {
            MenuItem menuItemImage = navigationView.get().getMenu().findItem(R.id.nav_my_account);
            SharedPreferencesAuthentication spa = new SharedPreferencesAuthentication();
            User loggedUser = spa.getLoggedUser();
            if (loggedUser != null) {
                menuItemImage.setIcon(loggedUser.getDrawerProfilePicture());
            }
        }
    }

    private void setUpMessageMenuItem() {
        if (navigationView.get() != null) {
            Menu menu = navigationView.get().getMenu();
            // The message and direct-sale items get the same badge layout, and
            // updateUnreadMessageCountView then fills both.
            menu.findItem(R.id.nav_message).setActionView(R.layout.menu_item_badge);
            menu.findItem(R.id.nav_direct_sale).setActionView(R.layout.menu_item_badge);
            updateUnreadMessageCountView();
        }
    }

    private void setFeaturesVisibility() {
        Menu menu = navigationView.get().getMenu();
        // Each entry's visibility follows its stored feature flag. Installment follows the
        // analyzer instead, and message and logout are always shown.
        Features availableFeatures = sharedPreferencesFeatures.getAvailableFeatures();
        menu.findItem(R.id.nav_help_seller).setVisible(availableFeatures.isHelpAvailable());
        menu.findItem(R.id.nav_my_account).setVisible(availableFeatures.isMyAccountAvailable());
        menu.findItem(R.id.nav_orders).setVisible(availableFeatures.isOrdersAvailable());
        menu.findItem(R.id.nav_product_list).setVisible(availableFeatures.isProductListAvailable());
        menu.findItem(R.id.nav_register_product).setVisible(availableFeatures.isRegisterProductAvailable());
        menu.findItem(R.id.nav_direct_sale).setVisible(availableFeatures.isTemplateCartAvailable());
        menu.findItem(R.id.nav_terms).setVisible(availableFeatures.isTermsAvailable());
        menu.findItem(R.id.nav_template_messages).setVisible(availableFeatures.isPredefinedMessagesAvailable());
        menu.findItem(R.id.nav_installment).setVisible(installmentAnalyzer.isAvailable());
        menu.findItem(R.id.nav_message).setVisible(true);
        menu.findItem(R.id.nav_logout).setVisible(true);
    }

    @Override
    public NavigationView.OnNavigationItemSelectedListener getNavigationListener() {
        return this;
    }

    /**
     * Example: a count of 0 or below returns "", 42 returns "42", and 150 exceeds 99, so it
     * returns the ninety_nine_more string.
     */
    private String getUnreadMessagesCount() {
        if (unreadMessageCount > 0) {
            return unreadMessageCount > MAX_MESSAGE_COUNT
                    ? applicationContext.getString(R.string.ninety_nine_more)
                    : String.valueOf(unreadMessageCount);
        }

        return "";
    }

    @Override
    public void updateUnreadMessageCount(int unreadMessageCount) {
        // The shared static count is written before the redraw, because
        // updateUnreadMessageCountView reads it through getUnreadMessagesCount.
        Talk7DrawerMenu.unreadMessageCount = unreadMessageCount;
        updateUnreadMessageCountView();
    }

    static {
        // Runs once when the class loads, before any instance exists, and turns on loading vector
        // drawables from resources for the whole app.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
