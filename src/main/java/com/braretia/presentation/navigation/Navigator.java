/*
 * Turns navigation requests into Android Intents and starts them, so callers ask one injected
 * object to open a screen instead of building intents themselves. Most methods build an explicit
 * Intent for a target activity and attach string-keyed extras such as url, title and closeButton.
 * They then call startActivity, or startActivityForResult with a request code the caller must
 * check. Web pages are reached by joining a path onto one of the two base URLs from the injected
 * domain object. The stored login state decides whether some targets open directly or go through
 * login first. A few methods build multi-screen back stacks with TaskStackBuilder or fire
 * PendingIntents instead.
 */
package com.braretia.presentation.navigation;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;

import com.evnotra.commons.ui.widget.gallery.GalleryPhoto;
import com.evnotra.commons.ui.widget.gallery.PhotoGalleryActivity;
import com.evnotra.commons.util.MyLog;
import com.evnotra.message.infra.ConversationSource;
import com.evnotra.message.ui.fragment.ConversationFragment;
import com.evnotra.message.model.ConversationHeader;
import com.evnotra.message.model.Version;
import com.braretia.R;
import com.braretia.infra.ScreenPendingIntentFactory;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.network.error.NetworkError;
import com.braretia.model.login.LoginVerification;
import com.braretia.model.product.TemplateCart;
import com.braretia.model.user.Phone;
import com.braretia.presentation.ForceUpdateActivity;
import com.braretia.presentation.activity.AccountActivity;
import com.braretia.presentation.activity.ChooseProductsToSuggestActivity;
import com.braretia.presentation.activity.CollectionActivityDetailActivity;
import com.braretia.presentation.activity.ConversationActivity;
import com.braretia.presentation.activity.DirectSaleActivity;
import com.braretia.presentation.activity.FeedbackWebViewActivity;
import com.braretia.presentation.activity.HelpSellerWebViewActivity;
import com.braretia.presentation.activity.InstallmentWebViewActivity;
import com.braretia.presentation.activity.LoginActivity;
import com.braretia.presentation.activity.OrderDetailWebViewActivity;
import com.braretia.presentation.activity.PhoneValidationActivity;
import com.braretia.presentation.activity.ProductListActivity;
import com.braretia.presentation.activity.ProductSuggestListActivity;
import com.braretia.presentation.activity.ProductSuggestListEmptyStateWebViewActivity;
import com.braretia.presentation.activity.ProductWebViewActivity;
import com.braretia.presentation.activity.ShippingWebViewActivity;
import com.braretia.presentation.activity.SplashActivity;
import com.braretia.presentation.activity.Talk7BetaWebViewActivity;
import com.braretia.presentation.activity.Talk7OnWhatsAppActivity;
import com.braretia.presentation.activity.TemplateMessageListActivity;
import com.braretia.presentation.activity.TermsWebViewActivity;
import com.braretia.presentation.activity.TutorialShareOnInstagramActivity;
import com.braretia.presentation.activity.WebViewActivity;
import com.braretia.presentation.activity.error.ErrorActivity;
import com.braretia.presentation.activity.error.FullScreenErrorActivity;
import com.braretia.presentation.activity.login.LoginVerificationActivity;
import com.braretia.presentation.activity.login.RecoveryPasswordActivity;
import com.braretia.presentation.activity.message.ChoicesWebViewActivity;
import com.braretia.presentation.activity.message.MessageListActivity;
import com.braretia.presentation.activity.moderation.ModerationActivity;
import com.braretia.presentation.model.ProductViewModel;
import com.braretia.presentation.productregistration.ProductRegistrationActivity;
import com.braretia.utils.SharedPreferencesAuthentication;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Navigator {
    /**
     * Read by navigateToLogin for the logged-in check, and cleared by navigateToResetPassword and
     * navigateConfirmEmail before they open their pages; the static
     * navigateToActivityAfterDidLogin does not use it.
     */
    private final SharedPreferencesAuthentication sharedPreferencesAuthentication;
    /**
     * Source of the base web URLs: getUrlWithHttpsProtocol() for in-app web views, terms,
     * installments and relative paths, and getUrl() for password recovery and for product pages
     * opened in the external browser.
     */
    private final Talk7Domain talk7Domain;

    /**
     * Parameter order is talk7Domain, then preferences; Navigator_Factory passes its providers'
     * values in this same order.
     */
    @Inject
    public Navigator(Talk7Domain talk7Domain, SharedPreferencesAuthentication sharedPreferencesAuthentication) {
        this.talk7Domain = talk7Domain;
        this.sharedPreferencesAuthentication = sharedPreferencesAuthentication;
    }

    /**
     * Static, so it can run without an injected instance, and for that reason it creates its own
     * SharedPreferencesAuthentication to check login. When logged in, the target class starts
     * directly. Otherwise LoginActivity starts with the target Class under the "activity" extra; a
     * Class is Serializable, so it fits putExtra. The optional bundle is merged in either branch,
     * so its extras reach whichever screen opens, and a null bundle is skipped.
     */
    public static void navigateToActivityAfterDidLogin(Context context, Class<?> activity, Bundle bundle) {
        Intent intent;
        if (new SharedPreferencesAuthentication().isLogged()) {
            intent = new Intent(context, activity);
        } else {
            intent = new Intent(context, LoginActivity.class);
            intent.putExtra("activity", activity);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Passes null for the version, unlike navigateToConversationActivity, which forwards one; the
     * factory takes (context, matchId, version, source), an order that differs from this method's
     * parameters.
     */
    public static void navigateToConversationWithMatchID(String matchID, Context context, ConversationSource source) {
        context.startActivity(ConversationActivity.getCallingIntent(context, matchID, null, source));
    }

    public static void navigateToPlayStore(Context context) {
        String appPackageName = context.getPackageName();
        // Tries the market scheme first so an installed store app handles it. If nothing can
        // handle that scheme, startActivity throws ActivityNotFoundException and the catch retries
        // with the store's https page, which a browser can open.
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format("market://details?id=%s", new Object[]{appPackageName}))));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", new Object[]{appPackageName}))));
        }
    }

    public void navigateToMessageList(Context context) {
        context.startActivity(MessageListActivity.getCallingIntent(context));
    }

    public void navigateToMessageListWithMessage(Context context, String message) {
        context.startActivity(MessageListActivity.getCallingIntentWithMessage(context, message));
    }

    /**
     * Opens klass only when the injected preferences report a logged-in user. Otherwise it opens
     * the plain login screen and klass is not passed along, unlike the static
     * navigateToActivityAfterDidLogin, which stores the target in the login intent.
     */
    public void navigateToLogin(Context context, Class<? extends Activity> klass) {
        if (this.sharedPreferencesAuthentication.isLogged()) {
            context.startActivity(new Intent(context, klass));
        } else {
            context.startActivity(LoginActivity.getCallingIntent(context));
        }
    }

    public void navigateToLoginAfterLogout(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // 268435456 is 0x10000000, Intent.FLAG_ACTIVITY_NEW_TASK, which lets this start from a
        // non-activity Context; setFlags replaces any flags already on the intent.
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

    public void navigateToInstagramShareTutorial(Context context, String url) {
        Intent intent = new Intent(context, TutorialShareOnInstagramActivity.class);
        intent.putExtra(TutorialShareOnInstagramActivity.EXTRA_SHARE_URL, url);
        // Same 0x10000000 NEW_TASK flag, so the tutorial can be opened from a non-activity Context
        // such as the application context.
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

    /**
     * Plain explicit intent with no extras or flags; klass must be an activity declared in the
     * manifest, or startActivity throws ActivityNotFoundException.
     */
    public void navigateToActivity(Class<?> klass, Context context) {
        context.startActivity(new Intent(context, klass));
    }

    /**
     * Edit overload that also carries the previously chosen gallery photos;
     * ProductRegistrationActivity's factory builds its intent, while the two-argument overload
     * below sets the extras itself.
     */
    public void productEditDetailsUrl(Context context, String productEditDetailsUrl, ArrayList<GalleryPhoto> previousGalleryImages) {
        context.startActivity(ProductRegistrationActivity.getCallingIntentEditProduct(context, productEditDetailsUrl, previousGalleryImages));
    }

    public void navigateToLoginAndClose(Context context) {
        context.startActivity(LoginActivity.getCallingIntentWithJustCloseActivity(context));
    }

    /**
     * Builds a two-entry back stack with MessageListActivity at the bottom and the given intent on
     * top, so back from the top screen returns to the message list. The intent is added as-is, so
     * the caller must fill it completely. navigateToActivityAndCreateStack builds the identical
     * stack.
     */
    public void navigateToConversationFromDeeplinkAfterDidLogin(Context context, Intent intent) {
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntent(new Intent(context, MessageListActivity.class));
        taskStackBuilder.addNextIntent(intent);
        taskStackBuilder.startActivities();
    }

    public void navigateToProductListActivity(Context context) {
        context.startActivity(ProductListActivity.getCallingIntent(context));
    }

    /**
     * Copies every extra from fromIntent into an explicit ProductListActivity intent;
     * putExtras(Intent) takes only extras, so the source's action, data Uri and flags are not
     * carried over.
     */
    public void navigateToProductListActivityWithIntent(Context context, Intent fromIntent) {
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtras(fromIntent);
        context.startActivity(intent);
    }

    public void navigateToChooseProductsToSuggestActivityFromConversation(Activity activity) {
        // Started for a result from the given activity with origin "Conversation"; the outcome
        // arrives in that activity's onActivityResult under request code 1206, which the caller
        // must match.
        activity.startActivityForResult(ChooseProductsToSuggestActivity.getCallingIntentFromOrigin(activity, "Conversation"), 1206);
    }

    public void navigateToDirectSaleActivity(Context context) {
        context.startActivity(DirectSaleActivity.getCallingIntent(context));
    }

    public void navigateToDirectSaleActivityWithEmptyState(Context context) {
        context.startActivity(DirectSaleActivity.getCallingIntent(context, true));
    }

    public void navigateToDirectSaleActivityFromOrigin(Context context, String origin) {
        context.startActivity(DirectSaleActivity.getCallingIntentFromOrigin(context, origin));
    }

    public void navigateToDirectSaleActivityWithProduct(Context context, String origin, ProductViewModel productViewModel) {
        context.startActivity(DirectSaleActivity.getCallingIntentFromOrigin(context, origin, productViewModel));
    }

    public void navigateToDirectSaleActivityWithTemplateCart(Context context, String origin, TemplateCart cart) {
        context.startActivity(DirectSaleActivity.getCallingIntentFromOriginWithTemplateCart(context, origin, cart));
    }

    /**
     * Forwards version, which navigateToConversationWithMatchID always sets to null.
     */
    public void navigateToConversationActivity(Context context, String matchId, ConversationSource source, Version version) {
        context.startActivity(ConversationActivity.getCallingIntent(context, matchId, version, source));
    }

    /**
     * Passes a relative URL from resources, so navigateToWebView prefixes it with the https base.
     * The title, the "name" value "AccountDetail" and closeButton travel in the bundle; the
     * address and change-password helpers follow the same pattern.
     */
    public void navigateToMyAccountWebView(Context context) {
        Bundle bundleMyAccount = new Bundle();
        bundleMyAccount.putString("title", context.getString(R.string.my_account));
        bundleMyAccount.putString("name", "AccountDetail");
        bundleMyAccount.putBoolean("closeButton", true);
        navigateToWebView(context, context.getString(R.string.menu_url_profile), bundleMyAccount);
    }

    public void navigateToMyAccount(Context context) {
        context.startActivity(new Intent(context, AccountActivity.class));
    }

    /**
     * Uses the help URL resource as a complete URL: unlike terms, no domain prefix is added.
     */
    public void navigateToHelpSeller(Context context) {
        Intent intentHelpSeller = new Intent(context, HelpSellerWebViewActivity.class);
        intentHelpSeller.putExtra("url", context.getString(R.string.menu_url_help));
        context.startActivity(intentHelpSeller);
    }

    /**
     * Joins the https base and the terms path with concat and no slash handling, whereas
     * navigateToWebView first strips one leading slash from its path.
     */
    public void navigateToTerms(Context context) {
        Intent intentTerms = new Intent(context, TermsWebViewActivity.class);
        intentTerms.putExtra("url", this.talk7Domain.getUrlWithHttpsProtocol().concat(context.getString(R.string.menu_url_terms)));
        context.startActivity(intentTerms);
    }

    /**
     * Opens the order-detail screen with a conversation header through the activity's own factory;
     * navigateToOrderDetailWebViewActivity opens the same activity with only url and closeButton
     * extras.
     */
    public void navigateToConversationDetail(Context context, String url, ConversationHeader header) {
        context.startActivity(OrderDetailWebViewActivity.getCallingIntent(context, url, header));
    }

    /**
     * The header goes under "conversation_header", so ConversationHeader must be Serializable or
     * Parcelable for this putExtra call to compile.
     */
    public void navigateToChoicesWebView(Context context, String url, ConversationHeader header) {
        Intent choicesWebViewActivity = new Intent(context, ChoicesWebViewActivity.class);
        choicesWebViewActivity.putExtra("url", url);
        choicesWebViewActivity.putExtra("conversation_header", header);
        context.startActivity(choicesWebViewActivity);
    }


    public void navigateToBrowser(Context context, String url) {
        // Opens url with the VIEW action so any app registered for its scheme handles it. Every
        // double-quote character is removed first, not only the surrounding ones, so a stored
        // value with quote marks around and inside it loses all of them. If no app resolves the
        // intent, startActivity throws ActivityNotFoundException, which is not caught here, unlike
        // in navigateToPlayStore.
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url.replaceAll("\"", ""))));
    }


    /**
     * Builds the recovery URL by concatenating the base and the forgot-password path with no slash
     * handling, then opens RecoveryPasswordActivity with a close button and title.
     */
    public void navigateToPasswordRecovery(Context context) {
        Intent intentPasswordRecovery = new Intent(context, RecoveryPasswordActivity.class);
        // Uses getUrl() rather than the https variant.
        intentPasswordRecovery.putExtra("url", this.talk7Domain.getUrl().concat(context.getString(R.string.url_forgot_password)));
        intentPasswordRecovery.putExtra("closeButton", true);
        intentPasswordRecovery.putExtra("title", context.getString(R.string.forgot_password));
        context.startActivity(intentPasswordRecovery);
    }

    public void navigateToProductRegistration(Context context) {
        context.startActivity(new Intent(context, ProductRegistrationActivity.class));
    }

    /**
     * Builds the edit intent directly with the "extra_edit_product_details_url" and "extra_title"
     * keys, without the gallery photos that the three-argument overload carries.
     */
    public void productEditDetailsUrl(Context context, String productEditDetailUrl) {
        Intent intentEditProductDetail = new Intent(context, ProductRegistrationActivity.class);
        intentEditProductDetail.putExtra("extra_edit_product_details_url", productEditDetailUrl);
        intentEditProductDetail.putExtra("extra_title", context.getString(R.string.product_data_edition));
        context.startActivity(intentEditProductDetail);
    }

    /**
     * Generic web view with a caller-chosen title and close-button setting; url is used as given,
     * with no domain prefix.
     */
    public void navigateToWebViewSetTitleAndCloseButton(Context context, String url, String title, boolean enableButtonClose) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("closeButton", enableButtonClose);
        context.startActivity(intent);
    }

    public void navigateToOrderDetailWebViewActivity(Context context, String url) {
        Intent intent = new Intent(context, OrderDetailWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("closeButton", true);
        context.startActivity(intent);
    }

    /**
     * Both error screens receive the error under the "networkError" key, so NetworkError must be
     * Serializable or Parcelable; the two methods differ only in the target activity.
     */
    public void navigateToError(Context context, NetworkError networkError) {
        Intent intent = new Intent(context, ErrorActivity.class);
        intent.putExtra("networkError", networkError);
        context.startActivity(intent);
    }

    public void navigateToFullScreenError(Context context, NetworkError networkError) {
        Intent intent = new Intent(context, FullScreenErrorActivity.class);
        intent.putExtra("networkError", networkError);
        context.startActivity(intent);
    }

    public void navigateToShippingWebViewActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, ShippingWebViewActivity.class);
        intent.putExtra("url", url);
        // The result returns to the activity's onActivityResult under
        // ShippingWebViewActivity.REQUEST_CODE_RELOAD_DATA, which callers compare against.
        activity.startActivityForResult(intent, ShippingWebViewActivity.REQUEST_CODE_RELOAD_DATA);
    }

    public void navigateToResetPassword(Context context, String url) {
        // Personal data is cleared before the web view starts, so it is already gone when the page
        // appears, and nothing here restores it if the page is closed.
        this.sharedPreferencesAuthentication.clearUserPersonalInformation();
        Intent intent = new Intent(context, WebViewActivity.class);
        // 268468224 is 0x10008000, FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_CLEAR_TASK. The
        // existing task's activities finish and the web view becomes the only screen, so back
        // cannot return to earlier screens.
        intent.setFlags(268468224);
        intent.putExtra("url", url);
        intent.putExtra("title", context.getString(R.string.reset_password));
        intent.putExtra("closeButton", true);
        context.startActivity(intent);
    }

    /**
     * Package-private; takes a path relative to the https base and a bundle of display extras.
     */
    void navigateToWebView(Context context, String urlRelative, Bundle bundle) {
        // Drops a single leading slash so the path follows the base directly: "/profile" becomes
        // "profile" and the URL becomes base + "profile", while "//x" keeps one slash. A null path
        // throws NullPointerException here.
        if (urlRelative.startsWith("/")) {
            urlRelative = urlRelative.substring(1);
        }
        String urlFinal = String.format("%s%s", new Object[]{this.talk7Domain.getUrlWithHttpsProtocol(), urlRelative});
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", urlFinal);
        // Merged after url, so a "url" key inside the bundle would replace the built URL; the
        // callers in this class put only title, name and closeButton.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Expects a complete URL; sets closeButton to true and stores analyticsName under "name", the
     * same key the bundle-based helpers fill.
     */
    public void navigateToWebView(Context context, String urlFinal, String title, String analyticsName) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", urlFinal);
        intent.putExtra("title", title);
        intent.putExtra("name", analyticsName);
        intent.putExtra("closeButton", true);
        context.startActivity(intent);
    }

    /**
     * Lets the caller choose any WebViewActivity subclass while keeping the url, title and
     * closeButton extras; navigateToProductWebView and navigateToInstallmentWebView both go
     * through it.
     */
    public void navigateToWebView(Context context, Class<? extends WebViewActivity> klass, String urlFinal, String title) {
        Intent intent = new Intent(context, klass);
        intent.putExtra("url", urlFinal);
        intent.putExtra("title", title);
        intent.putExtra("closeButton", true);
        context.startActivity(intent);
    }

    public void navigateToAddressWebView(Context context) {
        Bundle bundleAddress = new Bundle();
        bundleAddress.putString("title", context.getString(R.string.addresses));
        bundleAddress.putString("name", "Addresses");
        bundleAddress.putBoolean("closeButton", true);
        navigateToWebView(context, context.getString(R.string.addresses_url), bundleAddress);
    }

    public void navigateToChangePasswordWebView(Context context) {
        Bundle bundleChangePassword = new Bundle();
        bundleChangePassword.putString("title", context.getString(R.string.change_password));
        bundleChangePassword.putString("name", "ChangePassword");
        bundleChangePassword.putBoolean("closeButton", true);
        navigateToWebView(context, context.getString(R.string.change_password_url), bundleChangePassword);
    }

    public void navigateToProductWebView(Context context, String urlProduct, String title) {
        navigateToWebView(context, ProductWebViewActivity.class, urlProduct, title);
    }


    /**
     * Unlike navigateToProductWebView, this replaces the back stack:
     * TaskStackBuilder.startActivities starts the stack in a new, cleared task.
     * addNextIntentWithParentStack also adds any parent activities declared for each target in the
     * manifest, so the stack can hold more than the two screens built here.
     */
    public void cleanNavigationStackAndNavigateToProductWebView(Context context, String url, String title) {
        Intent productWebViewIntent = new Intent(context, ProductWebViewActivity.class);
        productWebViewIntent.putExtra("url", url);
        productWebViewIntent.putExtra("title", title);
        productWebViewIntent.putExtra("closeButton", true);

        Intent productListIntent = ProductListActivity.getCallingIntent(context);

        // Rebuilds the back stack as product list, then product web view
        TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(productListIntent)
                .addNextIntentWithParentStack(productWebViewIntent)
                .startActivities();
    }

    /**
     * Same sequence as navigateToResetPassword: clear personal data, then open url alone in a
     * cleared task with a close button, using the R.string.reset_password title.
     */
    public void navigateConfirmEmail(Context context, String url) {
        this.sharedPreferencesAuthentication.clearUserPersonalInformation();
        Intent intentWebViewConfirmEmail = new Intent(context, WebViewActivity.class);
        intentWebViewConfirmEmail.setFlags(268468224);
        intentWebViewConfirmEmail.putExtra("url", url);
        intentWebViewConfirmEmail.putExtra("title", context.getString(R.string.reset_password));
        intentWebViewConfirmEmail.putExtra("closeButton", true);
        context.startActivity(intentWebViewConfirmEmail);
    }

    /**
     * Passes galleryMaxImages under "maxImages"; the selection comes back to onActivityResult
     * under the caller's requestCode.
     */
    public void navigateToGallery(Activity activity, int galleryMaxImages, int requestCode) {
        Intent intent = new Intent(activity, PhotoGalleryActivity.class);
        intent.putExtra("maxImages", galleryMaxImages);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Joins the plain getUrl() base and url with no slash handling, then hands the result to
     * navigateToBrowser, which also strips any double quotes.
     */
    public void navigateToProductOnBrowser(Context context, String url) {
        navigateToBrowser(context, String.format("%s%s", new Object[]{this.talk7Domain.getUrl(), url}));
    }

    public void navigateToCamera(Activity activity, Uri output, int requestCode) {
        // Uses the system image-capture action. "output" is the key camera apps read for the Uri
        // to write the full image to, so the result may carry no image data and the caller reads
        // the Uri instead.
        Intent intentCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        intentCamera.putExtra("output", output);
        activity.startActivityForResult(intentCamera, requestCode);
    }

    public void navigateToLoginVerification(Context context, LoginVerification loginVerification) {
        Intent intent = new Intent(context, LoginVerificationActivity.class);
        intent.putExtra(LoginVerificationActivity.EXTRA_LOGIN_VERIFICATION, loginVerification);
        context.startActivity(intent);
    }

    public void navigateToForceUpdate(Context context) {
        context.startActivity(ForceUpdateActivity.getCallingIntent(context));
    }

    public void navigateToTalk7BetaWebView(Context context) {
        context.startActivity(Talk7BetaWebViewActivity.getCallingIntent(context));
    }

    public void navigateToDirectSaleListActivity(Context context) {
        context.startActivity(new Intent(context, ProductSuggestListActivity.class));
    }

    public void navigateToProductSuggestListOnStack(Context context) {
        // Fires the PendingIntent built by ProductSuggestListActivity. If it was cancelled, send()
        // throws CanceledException, which is only logged, so the call returns with nothing opened
        // and no error reaches the caller.
        PendingIntent pendingIntent = ProductSuggestListActivity.getCallingPendingIntent(context);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            MyLog.error(e);
        }
    }

    public void navigateToSpecificScreen(Context context, String screen) {
        ScreenPendingIntentFactory factory = new ScreenPendingIntentFactory(context);
        // ScreenPendingIntentFactory turns the screen string, along with talk7Domain, into a
        // PendingIntent; a cancelled intent is logged in the same way and no screen opens.
        PendingIntent pendingIntent = factory.getPendingIntent(screen, this.talk7Domain);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            MyLog.error(e);
        }
    }

    /**
     * Sets only a title; unlike the other web view targets here, no url extra is added.
     */
    public void navigateToProductSuggestListEmptyState(Context context) {
        Intent intent = new Intent(context, ProductSuggestListEmptyStateWebViewActivity.class);
        intent.putExtra("title", context.getString(R.string.direct_sale_empty_state_title));
        context.startActivity(intent);
    }

    public void navigateToTemplateMessageList(Activity activity) {
        // The three-argument startActivityForResult with a null options Bundle behaves like the
        // two-argument form. The result arrives under
        // ConversationFragment.REQUEST_CODE_TEMPLATE_MESSAGE, the same code as the
        // from-conversation variant, so the request code alone does not tell the two apart.
        activity.startActivityForResult(new Intent(activity, TemplateMessageListActivity.class), ConversationFragment.REQUEST_CODE_TEMPLATE_MESSAGE, null);
    }

    public void navigateToTemplateMessageListFromConversation(Activity activity) {
        Intent intent = new Intent(activity, TemplateMessageListActivity.class);
        // The fromConversation flag is the only difference from navigateToTemplateMessageList.
        intent.putExtra("fromConversation", true);
        activity.startActivityForResult(intent, ConversationFragment.REQUEST_CODE_TEMPLATE_MESSAGE);
    }

    public void navigateToPhoneValidation(Context context, Phone phone) {
        context.startActivity(PhoneValidationActivity.getCallingIntent(context, phone));
    }

    public void navigateToTalk7OnWhatsAppActivity(Context context) {
        context.startActivity(Talk7OnWhatsAppActivity.getCallingIntent(context));
    }

    /**
     * Package-private, like the feedback, moderation and collection-detail methods below, so only
     * code in this package can call them.
     */
    void navigateToSplashActivity(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }

    void navigateToFeedbackWebViewController(Context context, String url) {
        Intent intent = new Intent(context, FeedbackWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    void navigateToModerationActivity(Context context, String url) {
        Intent intent = new Intent(context, ModerationActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    void navigateToCollectionActivityDetail(Context context, String url) {
        Intent intent = new Intent(context, CollectionActivityDetailActivity.class);
        // Sends the value under "path", not under "url" as the other web targets do.
        intent.putExtra("path", url);
        context.startActivity(intent);
    }

    public void navigateToInstallmentWebView(Context context) {
        // Builds an absolute URL from the https base and the installment path with no slash
        // handling, then opens InstallmentWebViewActivity with the installment title and a close
        // button.
        navigateToWebView(context, InstallmentWebViewActivity.class,
                String.format("%s%s", talk7Domain.getUrlWithHttpsProtocol(),
                        context.getString(R.string.url_installment)),
                context.getString(R.string.installment));
    }

    public void navigateToActivityAndCreateStack(Context context, Intent intent) {
        // Same two-level stack as navigateToConversationFromDeeplinkAfterDidLogin, with
        // MessageListActivity under the given intent.
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntent(new Intent(context, MessageListActivity.class));
        taskStackBuilder.addNextIntent(intent);
        taskStackBuilder.startActivities();
    }
}
