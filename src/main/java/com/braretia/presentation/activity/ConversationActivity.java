package com.braretia.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evnotra.commons.model.Permission;
import com.evnotra.commons.ui.widget.TitledToolbar;
import com.evnotra.message.client.ConversationClient;
import com.evnotra.message.delegate.OnShortcutsItemClickListener;
import com.evnotra.message.infra.ConversationSource;
import com.evnotra.message.interfaces.OnChangeTitleToolbarListener;
import com.evnotra.message.model.Conversation;
import com.evnotra.message.model.ConversationHeader;
import com.evnotra.message.model.Interaction;
import com.evnotra.message.model.Shortcut;
import com.evnotra.message.model.Version;
import com.evnotra.message.model.message.TYPE;
import com.evnotra.message.ui.adapter.InteractionDelegate;
import com.evnotra.message.ui.adapter.OnProductClickListener;
import com.evnotra.message.ui.fragment.ConnectionErrorConversationFragment;
import com.evnotra.message.ui.fragment.ConversationFragment;
import com.braretia.R;
import com.braretia.infra.CookieManager;
import com.braretia.infra.browser.Browser;
import com.braretia.model.OrderDetailClickSource;
import com.braretia.presentation.Talk7Application;
import com.braretia.utils.SharedPreferencesNotification;

import javax.inject.Inject;

/**
 * One conversation with a buyer, shown by ConversationFragment. This activity carries the
 * conversation's header in its toolbar and opens what the conversation links to: order and cart
 * details, choices, products, links and shortcuts.
 */
public class ConversationActivity extends BaseActivity implements InteractionDelegate,
        ConversationFragment.OnConversationListener,
        ConversationFragment.OnOrderMathIdListener,
        ConversationFragment.OnScrollToInteractionListener,
        ConversationFragment.OnShortcutsClickListener,
        OnChangeTitleToolbarListener,
        OnProductClickListener,
        OnShortcutsItemClickListener {

    /**
     * True while a conversation is in front (between onResume and onPause); a push for
     * currentMatchId then goes to the open screen instead of a notification.
     */
    public static boolean hasConversationOpen = false;
    public static String currentMatchId;

    private static final String EXTRA_MATCH_ID = "matchId";
    private static final String EXTRA_VERSION = "version";
    private static final String CONVERSATION_FRAGMENT_TAG = ConversationFragment.class.getCanonicalName();

    @Inject
    ConversationClient conversationClient;

    @Inject
    SharedPreferencesNotification sharedPreferencesNotification;

    @Inject
    CookieManager cookieManager;

    @Inject
    Browser browser;

    private TitledToolbar titledToolbar;
    private String matchId;
    private ConversationHeader conversationHeader;
    private ConversationHeader conversationHeaderDetails;
    private Interaction orderDetailInteraction;
    private String cartUrl;
    private Conversation.Phase phase;

    /**
     * version may be null: the conversation is then loaded in its current version.
     */
    public static Intent getCallingIntent(Context context, String matchId, Version version, ConversationSource source) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra(EXTRA_MATCH_ID, matchId);
        intent.putExtra(EXTRA_VERSION, version);
        intent.putExtra(ConversationSource.CONVERSATION_SOURCE_NAME, source);
        return intent;
    }

    @Override
    public void initializeContentView() {
        setContentView(R.layout.activity_conversation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills this screen's own fields; the base fields were filled by BaseActivity.
        Talk7Application.getApplication().getComponent().inject(this);

        matchId = getIntent().getStringExtra(EXTRA_MATCH_ID);
        setUpToolbar();

        // After recreation the fragment manager already holds the fragment under this tag.
        replaceFragmentIfNotFoundByTag(CONVERSATION_FRAGMENT_TAG, ConversationFragment.newInstance(matchId,
                conversationClient,
                true,
                (ConversationSource) getIntent().getSerializableExtra(ConversationSource.CONVERSATION_SOURCE_NAME),
                (Version) getIntent().getSerializableExtra(EXTRA_VERSION)));
    }

    private void setUpToolbar() {
        titledToolbar = (TitledToolbar) findViewById(R.id.toolbar);
        setSupportActionBar(titledToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        titledToolbar.setAvatarPlaceHolder(R.drawable.header_avatar_masculino);
        titledToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        titledToolbar.setNavigationOnClickListener(view -> {
            // Opened straight from a shortcut or a link, the conversation is alone in its task,
            // so the message list is opened to have somewhere to go back to.
            if (isTaskRoot()) {
                navigator.navigateToMessageList(this);
            }
            finish();
        });
        titledToolbar.setOnClickListener(view -> openDetails());
    }

    /**
     * An order opens its order detail page; a cart, or an order without one, opens the cart page.
     * Nothing opens before the conversation has loaded.
     */
    private void openDetails() {
        String url = phase == Conversation.Phase.ORDER && orderDetailInteraction != null
                ? orderDetailInteraction.getInteractionValue()
                : cartUrl;
        if (url != null) {
            trackerManager.trackClickOnOrderDetailButton(OrderDetailClickSource.TOOLBAR);
            navigator.navigateToConversationDetail(this, url, conversationHeaderDetails);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hasConversationOpen = true;
        currentMatchId = matchId;
        // The messages gathered for this conversation's notification have now been seen.
        sharedPreferencesNotification.clearConversationWithMatchId(matchId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hasConversationOpen = false;
        currentMatchId = null;
    }

    /**
     * Results of the screens this activity starts (product suggestion, template messages, camera)
     * belong to the conversation. Results of the screens a fragment starts carry the fragment's
     * index in the upper bits, and super already gives them to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CONVERSATION_FRAGMENT_TAG);
        if (fragment != null && (requestCode >> 16) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setUpTitleToolbar(String title, String subtitle, Uri pictureUri) {
        titledToolbar.setHeaderTitle(title);
        titledToolbar.setHeaderSubtitle(subtitle);
        titledToolbar.setFrescoImageUri(pictureUri);
    }

    @Override
    public void doAction(Interaction interaction) {
        trackerManager.trackClickChoice(interaction);
        if (interaction.getEvent() == Interaction.Event.ORDER_DETAIL) {
            trackerManager.trackClickOnOrderDetailButton(OrderDetailClickSource.MESSAGE);
            navigator.navigateToConversationDetail(this, interaction.getInteractionValue(), conversationHeaderDetails);
        } else if (interaction.getEvent() == Interaction.Event.CHOICE) {
            navigator.navigateToChoicesWebView(this, interaction.getInteractionValue(), conversationHeader);
        } else {
            // Suggested carts and links are pages outside the app.
            browser.openBrowser(this, interaction.getInteractionValue());
        }
    }

    @Override
    public void onProductClick(String productUrl) {
        navigator.navigateToProductWebView(this, productUrl, getString(R.string.view_product));
    }

    @Override
    public void navigateToSuggestProduct() {
        navigator.navigateToChooseProductsToSuggestActivityFromConversation(this);
    }

    @Override
    public void navigateToShortcut(Shortcut shortcut) {
        NativeShortcut.valueOf(shortcut).navigate(navigator, this);
    }

    @Override
    public void onShortcutsClick() {
        trackerManager.trackConversationShortcut();
    }

    @Override
    public void onTapToRetry(TYPE type) {
        trackerManager.trackTapToRetry(type.toString());
    }

    @Override
    public void onMessageFailed(TYPE messageType) {
        trackerManager.trackMessageFailed(messageType.toString());
    }

    @Override
    public void setConversationDetailInteraction(Interaction orderDetailInteraction) {
        this.orderDetailInteraction = orderDetailInteraction;
    }

    @Override
    public void setCartUrl(String cartUrl) {
        this.cartUrl = cartUrl;
    }

    @Override
    public Permission getPermissionRationale() {
        return new Permission.Builder()
                .withTitle(getText(R.string.title_rationale))
                .withRationaleMessage(getText(R.string.message_rationale))
                .withNeverAskAgainMessage(getText(R.string.message_never_ask_again))
                .build();
    }

    @Override
    public void setConversationHeader(ConversationHeader conversationHeader) {
        this.conversationHeader = conversationHeader;
    }

    @Override
    public void setConversationHeaderDetails(ConversationHeader conversationHeaderDetails) {
        this.conversationHeaderDetails = conversationHeaderDetails;
    }

    @Override
    public void setPhase(Conversation.Phase phase) {
        this.phase = phase;
    }

    /**
     * This screen is not opened from a search, so no text is highlighted.
     */
    @Override
    public String getQuery() {
        return null;
    }

    @Override
    public int getQueryMessageId() {
        return 0;
    }

    /**
     * Shown only when the conversation could not be loaded and nothing is on screen.
     */
    @Override
    public void onConnectionError() {
        replaceFragmentWithTag(new ConnectionErrorConversationFragment(), ConnectionErrorConversationFragment.class.getCanonicalName());
    }

    @Override
    public void onSendImage() {
        trackerManager.trackSendImage();
    }

    /**
     * The pending interaction banner is shown, and the list scrolls to it only when the seller
     * taps it.
     */
    @Override
    public boolean isScrollToInteraction() {
        return false;
    }
}
