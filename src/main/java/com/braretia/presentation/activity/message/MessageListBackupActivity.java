/*
 * Shows a three-tab message list with a filter spinner inside the navigation drawer, and routes
 * list, dialog, React and SMS-verification events to the navigator or helper objects. onCreate
 * builds the activity's component, injects fields, binds views, then wires the pager and spinner.
 * The chosen filter lives in messageFilter: tab fragments read it when they are created, and later
 * changes are broadcast through MessageFilterBroadcastReceiver. Lifecycle callbacks keep the
 * static isMessageListOpened flag and the React instance manager in step with visibility, and
 * start and stop phone verification around onStart and onStop.
 */
package com.braretia.presentation.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.evnotra.commons.ui.widget.SimpleDialogFragment;
import com.evnotra.message.infra.ConversationSource;
import com.facebook.react.ReactInstanceManager;
import com.braretia.R;
import com.braretia.broadcast.MessageItemSenderBroadcastReceiver;
import com.braretia.data.broadcast.MessageFilterBroadcastReceiver;
import com.braretia.data.client.onboarding.Onboarding;
import com.braretia.data.client.onboarding.OnboardingModalView;
import com.braretia.infra.smartlock.sms.PhoneVerificationSharedPreferences;
import com.braretia.infra.smartlock.sms.SmsVerification;
import com.braretia.internal.di.components.ComponentProvider;
import com.braretia.internal.di.components.DaggerTalk7Component;
import com.braretia.internal.di.components.Talk7Component;
import com.braretia.internal.di.modules.AdvertisementModule;
import com.braretia.internal.di.modules.MessageListModule;
import com.braretia.internal.di.modules.Talk7Module;
import com.braretia.model.infra.Screen;
import com.braretia.model.message.Message;
import com.braretia.model.user.Phone;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.NavigationDrawerActivity;
import com.braretia.presentation.adapter.FilterMessageAdapter;
import com.braretia.presentation.fragment.AdvertisementDialogOnboarding;
import com.braretia.presentation.fragment.MessageListFragment;
import com.braretia.presentation.fragment.widget.TutorialWidgetFragment;
import com.braretia.presentation.model.filter.MessageFilter;
import com.braretia.presentation.navigation.Navigator;

import javax.inject.Inject;

public class MessageListBackupActivity extends NavigationDrawerActivity implements MessageListView, ComponentProvider<Talk7Component> {

    private static final String EXTRA_MESSAGE = "message";
    /**
     * Static, so it is shared by every instance: true after onStart or onResume, false after
     * onPause or onStop, and with two live instances the latest callback decides the value.
     */
    public static boolean isMessageListOpened;

    @Inject
    Navigator navigator;
    @Inject
    Onboarding onboarding;
    @Inject
    PhoneVerificationSharedPreferences phoneVerificationSharedPreferences;
    @Inject
    SmsVerification smsVerification;
    @Inject
    ReactInstanceManager reactInstanceManager;
    @Inject
    TutorialWidgetFragment tutorialWidgetFragment;
    /**
     * Set by the ViewBinder during ButterKnife.bind in onCreate; null before that and after
     * unbinding.
     */
    TabLayout tabLayout;
    ViewPager viewPager;
    Spinner spinnerFilter;

    /**
     * Starts as ALL; the pager passes the current value to each tab fragment it creates, and the
     * spinner listener replaces it.
     */
    private MessageFilter messageFilter = MessageFilter.ALL;
    private SimpleDialogFragment dialog;
    /**
     * Built lazily by getComponent and cleared in onDestroy.
     */
    private Talk7Component talk7Component;
    private MessageItemSenderBroadcastReceiver messageItemSenderBroadcastReceiver;
    /**
     * Lets the spinner listener ignore the first selection callback, which a Spinner delivers by
     * itself once its adapter is set, so the start-up selection is not broadcast as a user choice.
     */
    private boolean isFirstTime = true;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, MessageListBackupActivity.class);
    }

    /**
     * The extra is read only in onNewIntent, so the welcome dialog appears only when this intent
     * reaches an instance that is already running.
     */
    public static Intent getCallingIntentWithMessage(Context context, String message) {
        Intent intent = new Intent(context, MessageListBackupActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        return intent;
    }

    @Override
    public void initializeContentView() {
        setContentView(R.layout.activity_message_list_backup);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before the tracking call, because trackerManager is one of the
        // fields it fills.
        getComponent().inject(this);
        trackerManager.trackOpenMessageList();

        // Views are bound before the pager, tabs and spinner are configured below, since those
        // fields are null until then.
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The tab strip takes its tabs and their titles from this adapter's getPageTitle.
        viewPager.setAdapter(new MessagePagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

        messageItemSenderBroadcastReceiver = new MessageItemSenderBroadcastReceiver(this);
        FilterMessageAdapter adapter = new FilterMessageAdapter(this, MessageFilter.values());

        // The listener is attached before the adapter, so the spinner's initial selection reaches
        // it and is consumed by the isFirstTime check.
        spinnerFilter.setOnItemSelectedListener(new FilterSpinnerListener());
        spinnerFilter.setAdapter(adapter);

        // Requests the onboarding modal for the conversations screen and shows it from the
        // callback, whenever that callback runs.
        onboarding.getModal(Screen.CONVERSATIONS.getScreenName(), modal -> {
            OnboardingModalView.show(modal, this);
        });

        tutorialWidgetFragment.show(getSupportFragmentManager());
    }

    @Override
    public int getCurrentMenuItemId() {
        return R.id.nav_message;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents that carry EXTRA_MESSAGE open the dialog; the dialog's class name serves as
        // its fragment tag, and the reference is kept in dialog.
        if (intent != null) {
            if (intent.hasExtra(EXTRA_MESSAGE)) {
                dialog = new SimpleDialogFragment.Builder(this).setTitle(R.string.welcome_to_talk7_beta)
                        .setMessage(intent.getStringExtra(EXTRA_MESSAGE))
                        .build();
                dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
            }
        }
    }

    @Override
    public void messageItemSelected(Message message) {
        // Opens the conversation for the message's match id and version, marking the source as
        // ConversationSource.orderList().
        navigator.navigateToConversationActivity(this, message.getMatchID(), ConversationSource.orderList(),
                message.getVersion());
    }

    @Override
    public void onClick() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        isMessageListOpened = true;
        // Verification is started only while the stored preference says the phone still needs
        // validating. It is torn down in onStop.
        if (phoneVerificationSharedPreferences.shouldValidationPhone()) {
            final Phone phone = new Phone(phoneVerificationSharedPreferences.getPhone());
            smsVerification.onCreate(phone, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isMessageListOpened = true;
        // reactInstanceManager is checked for null before every host lifecycle call; on resume
        // this activity is passed both as the host and as the back-button handler.
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isMessageListOpened = false;
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver created in onCreate and drops the cached component, so a later
        // getComponent call would build a new one.
        messageItemSenderBroadcastReceiver.unregister();
        talk7Component = null;
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isMessageListOpened = false;
        // Runs on every stop, whether or not onStart started verification.
        smsVerification.onDestroy(this);
    }

    @Override
    public void onMoreInformationClick() {
        trackerManager.trackMoreInformationClickTalk7BetaBanner();
        navigator.navigateToTalk7BetaWebView(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to smsVerification after the base handling, whatever its
        // request code.
        smsVerification.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfirmPositiveClick() {
        // Both buttons of the confirm dialog are routed to the SMS verification flow.
        smsVerification.onConfirm(this);
    }

    @Override
    public void onConfirmNegativeClick() {
        smsVerification.onNegative();
    }

    @Override
    public Talk7Component getComponent() {
        // The component is built once and cached; because its advertisement module receives this
        // activity, onDestroy clears the field.
        if (talk7Component == null) {
            talk7Component = DaggerTalk7Component.builder()
                    .talk7Module(new Talk7Module((Talk7Application) getApplication()))
                    .messageListModule(new MessageListModule())
                    .advertisementModule(new AdvertisementModule(this))
                    .build();

        }
        return talk7Component;
    }

    @Override
    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React Native calls this when JavaScript leaves a back press unhandled, and it falls
        // through to the platform's default back behaviour.
        super.onBackPressed();
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void onError(int errorResId) {
        // Shows the fixed network-error text; errorResId is not used.
        Toast.makeText(this, R.string.network_error_multi_store, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSuccessMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void unauthorized() {
        navigator.navigateToLoginAndClose(this);
    }

    @Override
    public void close() {
        // Finds the advertisement dialog by the tag of its canonical class name;
        // dismissAllowingStateLoss lets the dismissal go through even after the activity's state
        // has been saved.
        AdvertisementDialogOnboarding advertisementDialogOnboarding = (AdvertisementDialogOnboarding)
                getSupportFragmentManager().findFragmentByTag(AdvertisementDialogOnboarding.class.getCanonicalName());
        if (advertisementDialogOnboarding != null) {
            advertisementDialogOnboarding.dismissAllowingStateLoss();
        }
    }

    private class FilterSpinnerListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Example: the automatic callback at start-up only clears isFirstTime, while a later
            // pick at position 2 is mapped by getOrderFilterForPosition, stored and broadcast.
            // Fragments that already exist keep the filter they were created with.
            if (!isFirstTime) {
                messageFilter = MessageFilter.getOrderFilterForPosition(position);
                MessageFilterBroadcastReceiver.onMessageFilterSelected(messageFilter);
            } else {
                isFirstTime = false;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Three fixed pages; FragmentStatePagerAdapter calls getItem only when it needs a new fragment
     * for a position, so messageFilter is read at that moment.
     */
    class MessagePagerAdapter extends FragmentStatePagerAdapter {

        public MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Any phase other than CART or ORDER falls through to ALL, both here and for the page
            // title.
            switch (Phase.getMessageType(position)) {
                case CART:
                    return MessageListFragment.newInstance(Phase.CART, messageFilter);
                case ORDER:
                    return MessageListFragment.newInstance(Phase.ORDER, messageFilter);
                case ALL:
                default:
                    return MessageListFragment.newInstance(Phase.ALL, messageFilter);
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {
            int titleTag;

            switch (Phase.getMessageType(position)) {
                case CART:
                    titleTag = R.string.carts;
                    break;
                case ORDER:
                    titleTag = R.string.orders;
                    break;
                case ALL:
                default:
                    titleTag = R.string.all;
                    break;
            }

            // Titles are upper-cased using the default locale.
            return getString(titleTag).toUpperCase();
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
