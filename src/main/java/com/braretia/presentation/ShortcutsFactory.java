/*
 * Builds dynamic launcher shortcuts: one per recent conversation with the buyer's avatar, plus
 * three fixed ones for product registration, product list and direct sale, all within the
 * platform's per-activity limit. create fetches the conversations, clears old dynamic shortcuts,
 * then makes the builders; avatars load asynchronously through Fresco and each callback sets its
 * builder's icon. shortcutBuilderList and numberOfCallbackCalls are shared by those callbacks, and
 * the builders are published only once the counter passes the conversation count.
 */
package com.braretia.presentation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.braretia.R;
import com.braretia.data.client.MessageClient;
import com.braretia.model.message.MessageShortcut;
import com.braretia.presentation.activity.DeepLinkActivity;
import com.braretia.utils.PictureUtil;

import java.util.ArrayList;
import java.util.List;

public class ShortcutsFactory {

    /**
     * Intent extra key telling DeepLinkActivity which shortcut launched it; the value is the
     * shortcut id.
     */
    public static final String SHORTCUT_TYPE = "shortcutType";
    private static final String CONVERSATION_SHORTCUT_ID_PREFIX = "conversation";
    /**
     * The placeholder is filled with the conversation's match web code.
     */
    private static final String CONVERSATION_SHORTCUT_URL = "/t7/%s/cart/messages";

    private static final String DIRECT_SALE_ID = "directSale";
    private static final String DIRECT_SALE_URL = "/seller/sales";

    private static final String PRODUCT_REGISTRATION_ID = "productRegistration";
    private static final String PRODUCT_REGISTRATION_URL = "/store/products/new/pictures";

    private static final String PRODUCT_LIST_ID = "productList";
    private static final String PRODUCT_LIST_URL = "/store/products.do?command=allMyProducts";

    private static final int SHORTCUT_PIXELS_RADIUS = 90;

    private final Context context;
    /**
     * Null below API 25 (N_MR1); clearing, builder creation and publishing all dereference it.
     */
    private final ShortcutManager shortcutManager;

    /**
     * Refilled on each run, conversations first, then the fixed entries in registration, list,
     * direct sale order.
     */
    private List<ShortcutInfo.Builder> shortcutBuilderList;
    private int numberOfCallbackCalls;

    public ShortcutsFactory(Context context) {
        this.context = context;
        this.shortcutManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 ?
                context.getSystemService(ShortcutManager.class) : null;
    }

    public void create() {
        // Everything below runs in MessageClient's result callback, so shortcuts change only after
        // the conversations arrive.
        new MessageClient(null).findLastActiveConversations(messageShortcuts -> {
            // addDynamicShortcuts adds rather than replaces, so earlier shortcuts are removed
            // first.
            clearShortcuts();

            shortcutBuilderList = new ArrayList<>();
            numberOfCallbackCalls = 0;
            createAndBuildShortcuts(messageShortcuts, (builder, bitmap) -> {

                // A null builder, returned once the limit is reached, and the closing call's null
                // both give -1 because the list never holds null, so only real builders get an
                // icon.
                int item = shortcutBuilderList.indexOf(builder);

                if (bitmap != null && item > -1) {
                    Bitmap labelBitmap = PictureUtil.getRoundedCornerBitmap(bitmap, SHORTCUT_PIXELS_RADIUS);

                    Icon icon = Icon.createWithBitmap(labelBitmap);
                    shortcutBuilderList.get(item).setIcon(icon);
                }

                // With three conversations, the avatar callbacks take the count to 3, not above
                // size 3, and the closing call makes it 4 and publishes.
                numberOfCallbackCalls++;

                // Every conversation reports exactly once, success or failure, and the end of the
                // loop reports once more, so this fires after the last one. Callbacks run on the UI
                // thread, so the counter is never updated concurrently.
                if (numberOfCallbackCalls > messageShortcuts.size()) {
                    buildShortcuts();
                }
            });
        });
    }

    public void clearShortcuts() {
        shortcutManager.removeAllDynamicShortcuts();
    }


    @Nullable
    private String getMessageShortcutId(final MessageShortcut shortcut) {
        String result = null;
        if (shortcut != null) {
            result = CONVERSATION_SHORTCUT_ID_PREFIX + shortcut.getMatchId();
        }
        return result;
    }

    @Nullable
    private ShortcutInfo.Builder createShortcutBuilderFor(final String url,
                                                          final String shortcutType,
                                                          final String shortcutTitle,
                                                          @DrawableRes final int shortcutIconId) {
        ShortcutInfo.Builder shortcutBuilder = null;
        // Once the list holds the platform maximum, null is returned and nothing is added; with a
        // maximum of 5 and four conversations, only the registration shortcut fits.
        if (shortcutBuilderList.size() < shortcutManager.getMaxShortcutCountPerActivity()) {
            // Opens DeepLinkActivity with the path as data and the shortcut id as the
            // SHORTCUT_TYPE extra; NEW_TASK with CLEAR_TASK starts it in a fresh task.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url),
                    context, DeepLinkActivity.class);
            intent.putExtra(SHORTCUT_TYPE, shortcutType);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            shortcutBuilder = new ShortcutInfo.Builder(context, shortcutType)
                    .setShortLabel(shortcutTitle)
                    .setLongLabel(shortcutTitle)
                    .setIcon(Icon.createWithResource(context, shortcutIconId))
                    .setIntent(intent);

            shortcutBuilderList.add(shortcutBuilder);
        }
        return shortcutBuilder;
    }

    private void createStaticShortcuts() {
        createShortcutBuilderFor(PRODUCT_REGISTRATION_URL,
                PRODUCT_REGISTRATION_ID,
                context.getString(R.string.product_registration),
                R.drawable.ic_shortcut_register_product);

        createShortcutBuilderFor(PRODUCT_LIST_URL,
                PRODUCT_LIST_ID,
                context.getString(R.string.product_list),
                R.drawable.ic_shortcut_product_list);

        createShortcutBuilderFor(DIRECT_SALE_URL,
                DIRECT_SALE_ID,
                context.getString(R.string.direct_sale),
                R.drawable.ic_shortcut_direct_sale);

    }

    private void buildShortcuts() {
        List<ShortcutInfo> result = new ArrayList<>();

        // Builders are built only now, so icons set by earlier avatar callbacks are included.
        for (ShortcutInfo.Builder shortcutBuilder : shortcutBuilderList) {
            result.add(shortcutBuilder.build());
        }

        shortcutManager.addDynamicShortcuts(result);
    }

    private void createAndBuildShortcuts(final List<MessageShortcut> messageShortcuts,
                                         final createAndBuildShortcutsCallback callback) {
        // With no conversations there are no avatar callbacks, so the fixed shortcuts are
        // published directly and the callback is never used.
        if (messageShortcuts.isEmpty()) {
            createStaticShortcuts();
            buildShortcuts();
        } else {
            ImagePipeline pipeline = Fresco.getImagePipeline();
            for (MessageShortcut shortcut : messageShortcuts) {
                final ShortcutInfo.Builder shortcutBuilder = createShortcutBuilderFor(
                        String.format(CONVERSATION_SHORTCUT_URL, shortcut.getMatchWebCode()),
                        getMessageShortcutId(shortcut),
                        shortcut.getBuyerName(),
                        R.drawable.ic_shortcut_fallback
                );
                try {
                    // Both success and failure go to the same callback, failure with a null
                    // bitmap, so each conversation adds exactly one count.
                    DataSource<CloseableReference<CloseableImage>> dataSource = pipeline.
                            fetchDecodedImage(ImageRequest.fromUri(shortcut.getBuyerAvatar()), null);

                    dataSource.subscribe(new BaseBitmapDataSubscriber() {
                        @Override
                        protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                            callback.onResult(shortcutBuilder, bitmap);
                        }

                        @Override
                        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>>
                                                             dataSource) {
                            callback.onResult(shortcutBuilder, null);
                        }

                    }, UiThreadImmediateExecutorService.getInstance());


                } catch (OutOfMemoryError e) {
                    // On OutOfMemoryError the Fresco caches are cleared and the method returns at
                    // once, before the fixed shortcuts and the closing call.
                    pipeline.clearCaches();
                    return;
                }

            }
            // Fixed shortcuts come after the conversations, so they get only the slots the
            // conversations leave.
            createStaticShortcuts();
            // Closing call with no builder or bitmap; its extra count lets publishing happen once
            // every avatar has reported.
            callback.onResult(null, null);
        }
    }

    /**
     * Receives a builder with its avatar bitmap, or null and null for the closing call.
     */
    private interface createAndBuildShortcutsCallback {
        void onResult(final ShortcutInfo.Builder shortcutBuilder, @Nullable final Bitmap bitmap);
    }
}
