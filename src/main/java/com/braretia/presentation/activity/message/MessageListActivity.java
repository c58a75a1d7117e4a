/*
 * Hosts the main message screen: a pager with a message list page and, when the "feed" feature is
 * available, a feed page before it, with tab titles carrying badge counts. onCreate injects
 * dependencies and starts the onboarding and tutorial UI. The first onResume binds views and
 * builds the pager adapter; every onResume then fetches badges and registers an unread-count
 * receiver that onPause unregisters. Badge results and broadcast counts both flow into the
 * adapter, which re-renders its titles on notifyDataSetChanged. SMS phone verification is driven
 * through the start, stop, activity-result and confirm callbacks.
 */
package com.braretia.presentation.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.evnotra.commons.ui.widget.SimpleDialogFragment;
import com.evnotra.message.infra.ConversationSource;
import com.facebook.react.ReactInstanceManager;
import com.braretia.R;
import com.braretia.broadcast.MessageItemSenderBroadcastReceiver;
import com.braretia.data.broadcast.UnreadMessageCountBroadcastReceiver;
import com.braretia.data.client.badge.BadgesClient;
import com.braretia.data.client.badge.BadgesResult;
import com.braretia.data.client.feature.BucketFeaturesRepository;
import com.braretia.data.client.onboarding.Onboarding;
import com.braretia.data.client.onboarding.OnboardingCallback;
import com.braretia.data.client.onboarding.OnboardingModal;
import com.braretia.data.client.onboarding.OnboardingModalView;
import com.braretia.infra.smartlock.sms.PhoneVerificationSharedPreferences;
import com.braretia.infra.smartlock.sms.SmsVerification;
import com.braretia.internal.di.components.ComponentProvider;
import com.braretia.internal.di.components.Talk7Component;
import com.braretia.model.infra.Screen;
import com.braretia.model.message.Message;
import com.braretia.model.user.Phone;
import com.braretia.observer.observables.UserPropertyObservable;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.NavigationDrawerActivity;
import com.braretia.presentation.fragment.AdvertisementDialogOnboarding;
import com.braretia.presentation.fragment.CollectionsActivitiesFragment;
import com.braretia.presentation.fragment.MessageListFragment;
import com.braretia.presentation.fragment.widget.TutorialWidgetFragment;
import com.braretia.presentation.model.filter.MessageFilter;
import com.braretia.presentation.module.OnAdvertisementListener;
import com.braretia.presentation.module.ReactEventsListener;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.utils.SharedPreferencesAuthentication;

import javax.inject.Inject;

public class MessageListActivity extends NavigationDrawerActivity
        implements MessageListView, ReactEventsListener, ComponentProvider<Talk7Component>,
        BadgesClient.BadgesDelegate, OnAdvertisementListener, UnreadMessageCountBroadcastReceiver.Callback {

    @Inject Navigator navigator;
    TabLayout tabLayout;
    ViewPager viewPager;
    @Inject ReactInstanceManager reactInstanceManager;
    @Inject TutorialWidgetFragment tutorialWidgetFragment;
    @Inject BadgesClient badgesClient;
    @Inject PhoneVerificationSharedPreferences phoneVerificationSharedPreferences;
    private MessageItemSenderBroadcastReceiver messageItemSenderBroadcastReceiver;
    private SimpleDialogFragment dialog;
    @Inject SharedPreferencesAuthentication sharedPreferencesAuthentication;
    @Inject Onboarding onboarding;
    @Inject SmsVerification smsVerification;
    private MessagePagerAdapter messagePagerAdapter;
    /**
     * Always ALL; every message list page is created with it.
     */
    private final MessageFilter messageFilter = MessageFilter.ALL;
    /**
     * Read once in setupLayout and then used by the adapter for both the page count and the choice
     * of page.
     */
    private boolean isFeedAvailable;
    /**
     * Public and static, so it can be read without an instance. It is set true in onStart and
     * onResume and false in onPause and onStop, so it is already false between onPause and onStop.
     */
    public static boolean isMessageListOpened = false;
    /**
     * Key for an optional welcome text that onNewIntent shows in a dialog.
     */
    private static final String EXTRA_MESSAGE = "message";
    private Talk7Component talk7Component;
    private UnreadMessageCountBroadcastReceiver unreadMessageCountBroadcast;

    public static Intent getCallingIntent(final Context context) {
        return new Intent(context, MessageListActivity.class);
    }

    /**
     * Same as getCallingIntent, but also carries a text that onNewIntent shows in a dialog.
     */
    public static Intent getCallingIntentWithMessage(final Context context, String message) {
        Intent messageListIntent = new Intent(context, MessageListActivity.class);
        messageListIntent.putExtra(EXTRA_MESSAGE, message);
        return messageListIntent;
    }

    @Override
    public void initializeContentView() {
        setContentView(R.layout.activity_message_list);
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the uses of onboarding, tutorialWidgetFragment and
        // sharedPreferencesAuthentication below.
        getComponent().inject(this);
        trackerManager.trackOpenMessageList();
        // Unregistered in onDestroy, so it spans the whole activity lifetime.
        messageItemSenderBroadcastReceiver = new MessageItemSenderBroadcastReceiver(this);
        // The modal for the conversations screen is shown only if the callback's onSuccess is
        // invoked.
        onboarding.getModal(Screen.CONVERSATIONS.getScreenName(), new OnboardingCallback() {
            @Override public void onSuccess(final OnboardingModal modal) {
                OnboardingModalView.show(modal, MessageListActivity.this);
            }
        });
        tutorialWidgetFragment.show(getSupportFragmentManager());

        // Reports the user's webcode to the shared observable.
        UserPropertyObservable.getInstance()
                .notifyObservers(this, sharedPreferencesAuthentication.getUserWebcode());
    }

    /**
     * Runs on the first onResume only: it binds views and creates the pager adapter. The new adapter
     * starts with BadgesResult.NULL until onGotBadgeResult or updateUnreadMessageCount supplies
     * counts.
     */
    private void setupLayout() {
        ButterKnife.bind(this);
        // Zero scroll flags keep the toolbar fixed instead of collapsing with scrolled content.
        disableCollapsableToolbar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        isFeedAvailable = new BucketFeaturesRepository().isFeatureAvailable("feed");
        messagePagerAdapter = new MessagePagerAdapter(getSupportFragmentManager(), this, BadgesResult.NULL);
        viewPager.setAdapter(messagePagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // With the feed, index 1 is the messages page, so the screen opens on messages rather than
        // on the feed.
        viewPager.setCurrentItem(1);
        toolbar.setLogo(R.drawable.ic_menu_logo);
        // With a single page there is nothing to switch between, so the tab strip is hidden.
        if (!isFeedAvailable) {
            tabLayout.setVisibility(View.GONE);
        }
    }

    private void disableCollapsableToolbar() {
        AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        toolbarLayoutParams.setScrollFlags(0);
        toolbar.setLayoutParams(toolbarLayoutParams);
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs for intents delivered to an existing instance; the dialog is tagged with its class
        // name.
        if (intent != null && intent.hasExtra(EXTRA_MESSAGE)) {
            String message = intent.getStringExtra(EXTRA_MESSAGE);
            dialog = new SimpleDialogFragment.Builder(this)
                    .setTitle(R.string.welcome_to_talk7_beta)
                    .setMessage(message)
                    .build();
            dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
        }
    }


    @Override public void messageItemSelected(final Message message) {
        // Opens the conversation for the message's match id and version, using the order-list
        // conversation source.
        navigator.navigateToConversationActivity(this, message.getMatchID(),
                ConversationSource.orderList(), message.getVersion());
    }

    @Override protected void onStart() {
        super.onStart();
        isMessageListOpened = true;

        // Verification starts here only when the preferences ask for it, yet
        // smsVerification.onDestroy runs on every onStop regardless.
        if (phoneVerificationSharedPreferences.shouldValidationPhone()) {
            Phone phone = new Phone(phoneVerificationSharedPreferences.getPhone());
            smsVerification.onCreate(phone, this);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        isMessageListOpened = true;

        // A null adapter marks the first resume. Later resumes skip view setup, so the adapter and
        // its badge state survive.
        if (messagePagerAdapter == null) {
            setupLayout();
        }
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostResume(this, this);
        }

        // Badges are fetched again on every resume, and this activity receives them in
        // onGotBadgeResult.
        badgesClient.getBadges(this);

        // Registered on each resume and unregistered in onPause, so counts arrive only while the
        // activity is resumed.
        unreadMessageCountBroadcast = UnreadMessageCountBroadcastReceiver
                .registerWithListener(this);

    }

    @Override protected void onPause() {
        super.onPause();
        isMessageListOpened = false;

        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause(this);
        }
        // Relies on onResume having registered the receiver first.
        unreadMessageCountBroadcast.unregister();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        messageItemSenderBroadcastReceiver.unregister();
        // Drops the cached component.
        talk7Component = null;
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy(this);
        }
    }

    @Override protected void onStop() {
        super.onStop();
        isMessageListOpened = false;
        smsVerification.onDestroy(this);
    }

    @Override public void onMoreInformationClick() {
        trackerManager.trackMoreInformationClickTalk7BetaBanner();
        navigator.navigateToTalk7BetaWebView(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every activity result is forwarded to the SMS verification, whatever the request code.
        smsVerification.onActivityResult(this, requestCode, resultCode, intent);
    }


    @Override
    public void onConfirmPositiveClick() {
        // Positive and negative confirmations are both handed to the SMS verification.
        smsVerification.onConfirm(this);
    }

    @Override
    public void onConfirmNegativeClick() {
        smsVerification.onNegative();
    }

    @Override public Talk7Component getComponent() {
        Talk7Application application = ((Talk7Application)getApplication());
        // The application's component, so this screen shares the app-wide singletons.
        if (talk7Component == null) {
            talk7Component = application.getComponent();
        }
        return talk7Component;
    }

    @Override public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Goes straight to the parent class's back handling.
        super.onBackPressed();
    }

    @Override public void onError(final int message) {
        // Shows a fixed network-error text; the message argument is not used.
        Toast.makeText(this, R.string.network_error_multi_store, Toast.LENGTH_LONG).show();
    }

    @Override public void showEmptyState() {

    }

    @Override public void showSuccessMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        // After the toast, close dismisses the advertisement onboarding dialog if one is shown.
        close();
    }

    @Override public void unauthorized() {
        navigator.navigateToLoginAndClose(this);
    }

    @Override
    public void close(){
        // The dialog is found by its canonical class name as tag. dismissAllowingStateLoss avoids
        // the exception a plain dismiss throws once state has been saved.
        AdvertisementDialogOnboarding fragment =
                (AdvertisementDialogOnboarding) getSupportFragmentManager()
                        .findFragmentByTag(AdvertisementDialogOnboarding.class.getCanonicalName());
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override public void onClick() {
    }

    @Override public void onGotBadgeResult(final BadgesResult badgesResult) {
        // Relies on setupLayout having created the adapter in onResume before getBadges was
        // called.
        messagePagerAdapter.setBadgesResult(badgesResult);
        messagePagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateUnreadMessageCount(int messageCount) {
        // Keeps the current feed count and passes the broadcast count as the second value. For
        // example, a feed count of 3 and a broadcast count of 7 give BadgesResult(3, 7).
        messagePagerAdapter.setBadgesResult(new BadgesResult(
                messagePagerAdapter.badgesResult.getFeed(),
                messageCount));
        messagePagerAdapter.notifyDataSetChanged();
    }

    @Override public int getCurrentMenuItemId() {
        return R.id.nav_message;
    }

    /**
     * Pages depend on the outer isFeedAvailable flag. Titles depend on the badgesResult field,
     * which both badge callbacks replace before calling notifyDataSetChanged.
     */
    class MessagePagerAdapter extends FragmentStatePagerAdapter {

        private final Context context;
        private BadgesResult badgesResult;

        public MessagePagerAdapter(FragmentManager fm, Context context, BadgesResult badgesResult) {
            super(fm);
            this.context = context;
            this.badgesResult = badgesResult;
        }

        @Override public Fragment getItem(int position) {
            // Without the feed, every position yields a message list page. With it, position 0 is
            // the collections page and every other position is a message list.
            if (!isFeedAvailable) {
                return MessageListFragment.newInstance(Phase.ALL, messageFilter);
            }
            Fragment fragment;
            if (position == 0) {
                fragment = new CollectionsActivitiesFragment();
            } else {
                fragment = MessageListFragment.newInstance(Phase.ALL, messageFilter);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            if (!isFeedAvailable) {
                return 1;
            }
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Both titles are formatted with the current counts, then the position picks one: 0
            // gives the news title and 1 gives the messages title.
            String[] titles = {context.getString(R.string.tab_news, badgesResult.getFeed()),
                    context.getString(R.string.tab_messages, badgesResult.getMessages())};
            return titles[position];
        }

        public void setBadgesResult(BadgesResult badgesResult) {
            this.badgesResult = badgesResult;
        }
    }

}
