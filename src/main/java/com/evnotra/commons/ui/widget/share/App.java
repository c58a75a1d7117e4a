package com.evnotra.commons.ui.widget.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * An app that text can be shared to: its package and, when it came from the share list, the
 * activity that receives the text, its name and icon.
 */
public class App {

    private final String appPackage;
    private final String activityName;
    private final CharSequence name;
    private final Drawable icon;

    /**
     * Apps the application shares to directly. WHATSAPP_WIDGET is not a real package: it marks a
     * share started from the WhatsApp bubble.
     */
    public enum ShareApplicationPackage {
        WHATSAPP("com.whatsapp"),
        WHATSAPP_WIDGET("talk7_whatsapp_widget");

        private final String packageName;

        ShareApplicationPackage(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    public App(String appPackage, String activityName, CharSequence name, Drawable icon) {
        this.appPackage = appPackage;
        this.activityName = activityName;
        this.name = name;
        this.icon = icon;
    }

    public static App ofPackage(ShareApplicationPackage shareApplicationPackage) {
        return new App(shareApplicationPackage.getPackageName(), null, null, null);
    }

    public String getAppPackage() {
        return appPackage;
    }

    public CharSequence getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * The intent that sends the text to this app.
     *
     * @throws ClassNotFoundException when no activity of this app can receive it
     */
    public Intent share(String text, Context context) throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(IntentMimeType.TEXT.getMimeType());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (activityName != null) {
            intent.setClassName(appPackage, activityName);
        } else {
            intent.setPackage(appPackage);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new ClassNotFoundException(String.format("No activity of %s receives %s", appPackage, intent.getType()));
        }
        return intent;
    }
}
