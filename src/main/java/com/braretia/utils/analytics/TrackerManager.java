/*
 * Builds analytics events for user actions and fans them out to every injected TrackerSender. Each
 * track method starts an attribute map, usually from getAttributesWithUserId, adds its own keys,
 * wraps the map in a TrackerEvent named from the nested Events constants and passes it to send.
 * send copies the parameters for each sender and lays the current userId and pushId over them, so
 * every delivered event carries them however it was built. Login state and push id are read from
 * the two shared-preference helpers at each call and are never cached here.
 */
package com.braretia.utils.analytics;

import com.evnotra.message.model.Interaction;
import com.braretia.model.OrderDetailClickSource;
import com.braretia.utils.SharedPreferencesAuthentication;
import com.braretia.utils.SharedPreferencesNotificationInfo;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TrackerManager {

    /**
     * Filled from the injected Set, so each sender appears once and gets one copy per send call.
     * Delivery follows the set's iteration order.
     */
    private final Collection<TrackerSender> senders;
    /**
     * auth is queried on every attribute build, so a login or logout shows up in the next event
     * without recreating this singleton.
     */
    private final SharedPreferencesAuthentication auth;
    private SharedPreferencesNotificationInfo sharedPreferencesNotificationInfo;

    @Inject
    public TrackerManager(Set<TrackerSender> senders, SharedPreferencesAuthentication auth,
            SharedPreferencesNotificationInfo sharedPreferencesNotificationInfo) {
        this.senders = senders;
        this.auth = auth;
        this.sharedPreferencesNotificationInfo = sharedPreferencesNotificationInfo;
    }

    /**
     * creationDate is turned into text with Date.toString, so a null date throws before anything
     * is sent. session_lost_date is the device clock at this call.
     */
    public void trackSessionLost(String jsessionId, Date creationDate) {
        Map<String, String> attributes = getAttributesWithUserId();
        attributes.put("jsessionid", jsessionId);
        attributes.put("creation_date", creationDate.toString());
        attributes.put("session_lost_date", new Date().toString());

        send(new TrackerEvent("session_lost", attributes));
    }

    public void trackSendImage() {
        send(new TrackerEvent("sendImage", getAttributesWithUserId()));
    }

    public void trackClickOnOrderDetailButton(OrderDetailClickSource orderDetailClickSource) {
        Map<String, String> attributes = getAttributesWithUserId();
        // The source value is orderDetailClickSource.toString(), so a null source throws a
        // NullPointerException.
        attributes.put("source", orderDetailClickSource.toString());
        send(new TrackerEvent("orderDetail", attributes));
    }

    public void trackClickChoice(Interaction interaction) {
        Map<String, String> attributes = getAttributesWithUserId();
        // type is the interaction's event in text form and value is the raw interaction value. A
        // null event throws here.
        attributes.put("type", interaction.getEvent().toString());
        attributes.put("value", interaction.getInteractionValue());
        send(new TrackerEvent("choices", attributes));
    }

    public void trackProductConstructionSuccess(String requestId) {
        Map<String, String> attributes = getAttributesWithUserId();
        // The request id is stored under the key action, not under a requestId key.
        attributes.put("action", requestId);
        send(new TrackerEvent(Events.PRODUCT_CONSTRUCT_SUCCESS, attributes));
    }

    /**
     * The six product-list methods from here on differ only in event name. Each sends the user
     * attributes plus the url under link.
     */
    public void trackProductCopyLink(String url) {
        send(new TrackerEvent(Events.PRODUCT_LIST_COPY_LINK, addProductLinkToAttributes(url)));
    }

    public void trackEditProductData(String url) {
        send(new TrackerEvent(Events.PRODUCT_LIST_EDIT_PRODUCT_DATA, addProductLinkToAttributes(url)));
    }

    public void trackEditPictures(String url) {
        send(new TrackerEvent(Events.PRODUCT_LIST_EDIT_PICTURES, addProductLinkToAttributes(url)));
    }

    public void trackViewProduct(String url) {
        send(new TrackerEvent(Events.PRODUCT_LIST_VIEW_PRODUCT, addProductLinkToAttributes(url)));
    }

    public void trackDeleteProduct(String url) {
        send(new TrackerEvent(Events.PRODUCT_LIST_DELETE, addProductLinkToAttributes(url)));
    }

    public void trackSuggestProducts(String url) {
        send(new TrackerEvent(Events.PRODUCT_SUGGEST_PRODUCT, addProductLinkToAttributes(url)));
    }

    public void trackShareFeedback(String package_, String matchId, Date creationDate) {
        Map<String, String> attributes = getAttributesWithUserId();
        attributes.put("appPackage", package_);
        attributes.put("matchId", matchId);
        // Date.toString formats in the device's default time zone, so createdAt from two devices
        // may not be comparable as text.
        attributes.put("createdAt", creationDate.toString());
        send(new TrackerEvent(Events.SHARE_FEEDBACK, attributes));
    }

    public void trackShareProduct(String appName, String url) {
        // Starts from the link map and adds appName, so the event carries userId, link and
        // appName, plus pushId when one is stored.
        Map<String, String> attributes = addProductLinkToAttributes(url);
        attributes.put("appName", appName);
        send(new TrackerEvent(Events.PRODUCT_SHARE_PRODUCT, attributes));
    }

    public void trackTapToRetry(String messageType) {
        Map<String, String> attributes = getAttributesWithUserId();
        // MESSAGE_TYPE is used here as an attribute key, not as an event name. This method and
        // trackMessageFailed share that key.
        attributes.put(Events.MESSAGE_TYPE, messageType);
        send(new TrackerEvent(Events.TAP_TO_RETRY, attributes));
    }

    public void trackMessageFailed(String messageType) {
        Map<String, String> attributes = getAttributesWithUserId();
        attributes.put(Events.MESSAGE_TYPE, messageType);
        send(new TrackerEvent(Events.MESSAGE_FAILED, attributes));
    }

    public void trackShortcut(String shortcutType) {
        // The event name is built at run time. For example, shortcutType "CHAT" gives
        // "SHORTCUT_CHAT", and a null type gives "SHORTCUT_null".
        String eventName = "SHORTCUT_" + shortcutType;
        send(new TrackerEvent(eventName, getAttributesWithUserId()));
    }

    public void trackConversationShortcut() {
        send(new TrackerEvent(Events.CONVERSATION_SHORTCUT, getAttributesWithUserId()));
    }

    public void trackProductSuggested() {
        send(new TrackerEvent(Events.PRODUCT_SUGGESTED, getAttributesWithUserId()));
    }

    public void trackSearchOnProductSuggestList() {
        send(new TrackerEvent(Events.PRODUCT_SUGGESTION_SEARCH, getAttributesWithUserId()));
    }

    public void trackPushNotificationReceived() {
        send(new TrackerEvent(Events.PUSH_NOTIFICATION_RECEIVED, getAttributesWithUserId()));
    }

    public void trackOpenMessageList() {
        send(new TrackerEvent(Events.OPEN_MESSAGE_LIST, getAttributesWithUserId()));
    }

    public void trackOpenMyAccount() {
        send(new TrackerEvent(Events.OPEN_MY_ACCOUNT, getAttributesWithUserId()));
    }

    public void trackOpenOrderList() {
        send(new TrackerEvent(Events.OPEN_ORDER_LIST, getAttributesWithUserId()));
    }

    /**
     * Like trackShareFeedback, but with no matchId and with its own event name.
     */
    public void trackShareFeedbackFromStore(String appPackage, Date date) {
        Map<String, String> analyticsAttributes = getAttributesWithUserId();
        analyticsAttributes.put("appPackage", appPackage);
        analyticsAttributes.put("createdAt", date.toString());

        send(new TrackerEvent(Events.SHARE_FEEDBACK_FROM_STORE, analyticsAttributes));
    }

    /**
     * Returns the map still mutable, so trackShareProduct can add keys to it before sending.
     */
    private Map<String, String> addProductLinkToAttributes(String url) {
        Map<String, String> attributes = getAttributesWithUserId();
        attributes.put("link", url);
        return attributes;
    }

    public void trackMoreInformationClickTalk7BetaBanner() {
        Map<String, String> attributes = getAttributesWithUserId();
        send(new TrackerEvent(Events.TALK7_BETA_BANNER_MORE_INFORMATION, attributes));
    }

    public void trackScreenView(String screenName) {
        Map<String, String> attributes = getAttributesWithUserId();
        attributes.put("screenName", screenName);
        send(new TrackerEvent(Events.SCREEN_VIEW, attributes));
    }

    /**
     * Both screen-view methods use the ScreenView name. Only this one adds origin, and that key is
     * what tells the two apart in the data.
     */
    public void trackScreenViewFromOrigin(String screenName, String originName) {
        Map<String, String> attributes = getAttributesWithUserId();
        attributes.put("screenName", screenName);
        attributes.put("origin", originName);
        send(new TrackerEvent(Events.SCREEN_VIEW, attributes));
    }

    public void trackSendTemplateMessage(String templateId) {
        Map<String, String> attributes = getAttributesWithUserId();
        attributes.put("templateMessageId", templateId);
        send(new TrackerEvent(Events.SEND_TEMPLATE_MESSAGE, attributes));
    }

    /**
     * Returns a new mutable map on each call, so callers may add keys freely. A user who is not
     * logged in is reported as userId "0", and pushId is added only when one is stored, so that
     * key may be missing.
     */
    private Map<String, String> getAttributesWithUserId() {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("userId", auth.isLogged() ? auth.getUserId() : "0");
        if (sharedPreferencesNotificationInfo.hasPushId()) {
            attributes.put("pushId", sharedPreferencesNotificationInfo.getPushId());
        }
        return attributes;
    }

    /**
     * For each sender, a fresh copy of the parameters is made and the user attributes are put
     * last, so they overwrite any userId or pushId the caller set. Example: an event built with
     * userId "42" after a logout reaches the senders with userId "0". A sender that throws stops
     * delivery to the senders after it, and an empty set sends nothing.
     */
    public void send(TrackerEvent event) {
        for (TrackerSender sender : senders) {
            Map<String, String> attributes = new HashMap<>(event.getParameters());
            attributes.putAll(getAttributesWithUserId());
            sender.send(new TrackerEvent(event.getName(), attributes));
        }
    }

    public void trackSmartLockLoginSuccess() {
        Map<String, String> attributes = getAttributesWithUserId();
        // userType is always SELLER. All four SmartLock methods share one event name and differ
        // only in the action value.
        attributes.put("userType", "SELLER");
        attributes.put("action", "success");
        send(new TrackerEvent(Events.SMARTLOCK_AUTHENTICATION, attributes));
    }

    public void trackSmartLockUnexpectedError() {
        // Starts from an empty map rather than the user attributes, but send still adds userId and
        // pushId, so the delivered event has them too.
        Map<String, String> attributes = new HashMap<>();
        attributes.put("action", "unexpectedError");
        send(new TrackerEvent(Events.SMARTLOCK_AUTHENTICATION, attributes));
    }

    public void trackSmartLockLoginUnauthorized() {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("action", "unauthorized");
        send(new TrackerEvent(Events.SMARTLOCK_AUTHENTICATION, attributes));
    }

    public void trackSmartLockSave() {
        Map<String, String> attributes = getAttributesWithUserId();
        attributes.put("action", "save");
        send(new TrackerEvent(Events.SMARTLOCK_AUTHENTICATION, attributes));
    }


    public void trackWebViewError(int errorCode, String description) {

        Map<String, String> attributes = getAttributesWithUserId();
        // errorCode is written in decimal by String.valueOf, so -2 becomes "-2".
        attributes.put("errorCode", String.valueOf(errorCode));
        attributes.put("description", description);
        send(new TrackerEvent(Events.WEBVIEW_ERROR, attributes));
    }


    /**
     * Inside this class the simple name Events means this nested interface, which hides the
     * package-level Events, so only these constants can be used here unqualified.
     */
    private interface Events {
        String PRODUCT_CONSTRUCT_SUCCESS = "product_construct_success";
        String PRODUCT_LIST_COPY_LINK = "product_list_copy_link";
        String PRODUCT_LIST_EDIT_PRODUCT_DATA = "product_list_edit_product_data";
        String PRODUCT_LIST_EDIT_PICTURES = "product_list_edit_pictures";
        String PRODUCT_LIST_VIEW_PRODUCT = "product_list_view_product";
        String PRODUCT_LIST_DELETE = "product_list_delete";
        String PRODUCT_SUGGEST_PRODUCT = "product_suggest_product";
        String PRODUCT_SHARE_PRODUCT = "product_share_product";
        String SEND_TEMPLATE_MESSAGE = "sendTemplateMessage";
        String TAP_TO_RETRY = "tapToRetry";
        String MESSAGE_FAILED = "messageFailed";
        String MESSAGE_TYPE = "messageType";
        String SHORTCUT_PRODUCT_SUGGESTION = "shortcutProductSuggestion";
        String CONVERSATION_SHORTCUT = "conversationShortcut";
        String PRODUCT_SUGGESTED = "productSuggested";
        String PRODUCT_SUGGESTION_SEARCH = "productSuggestionSearch";
        String PUSH_NOTIFICATION_RECEIVED = "pushNotificationReceived";
        String SHARE_FEEDBACK = "share_feedback";
        String SHARE_FEEDBACK_FROM_STORE = "share_feedback_from_store";
        String OPEN_MESSAGE_LIST = "OpenMessageList";
        String OPEN_ORDER_LIST = "OpenOrderList";
        String OPEN_MY_ACCOUNT = "OpenMyAccount";
        String SMARTLOCK_AUTHENTICATION = "AuthenticationCredential";
        String SCREEN_VIEW = "ScreenView";
        String WEBVIEW_ERROR = "WebViewError";
        String TALK7_BETA_BANNER_MORE_INFORMATION = "Talk7BetaBannerMoreInformation";
    }

}
