/*
 * Foreground service that shows the floating widget while WhatsApp is in front and removes it when
 * another app is. onCreate starts the foreground notification on API 23 and later, starts a
 * lowest-priority HandlerThread with a ServiceHandler on its looper, and injects trackerManager.
 * Each start command sends the handler a message, and the handler starts an AppChecker whose
 * callbacks build the widget and add it through the main looper, or remove it. Configuration
 * changes and destruction are forwarded to the handler, which owns the widget and window manager.
 */
package com.braretia.infra.service.plugin;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.view.WindowManager;

import com.evnotra.commons.ui.widget.share.App;
import com.rvalerio.fgchecker.AppChecker;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.Talk7OnWhatsAppActivity;
import com.braretia.utils.analytics.TrackerManager;
import com.braretia.utils.analytics.TrackerWidget;

import javax.inject.Inject;

public class Talk7WidgetService extends Service {

    public static final String CHANNEL_ID = "TALK7_NOTIFICATION";
    public static final String CHANNEL_NAME = "Talk7";
    public static final String WIDGET_NOTIFICATION_MESSAGE = "Atalho de vendas diretas do Talk7 no WhatsApp ativo";
    public static final String DRAWABLE_IC_PUSH_TALK7 = "@drawable/ic_push_talk7";

    @Inject
    TrackerManager trackerManager;

    private ServiceHandler handler;
    private Looper looper;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Only runs when the SDK is above 22, so older devices get no foreground notification.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            startForeground(1, getNotification());
        }

        HandlerThread thread = new HandlerThread("ServiceStartArguments", android.os.Process.THREAD_PRIORITY_LOWEST);
        thread.start();

        looper = thread.getLooper();
        handler = new ServiceHandler(looper, getApplicationContext());

        // Injection runs before onCreate returns, and the handler only gets messages from
        // onStartCommand, so trackerManager is set before any widget uses it.
        Talk7Application.getApplication().getComponent().inject(this);
    }

    private Notification getNotification() {
        final Resources resources = getResources();
        final NotificationManager mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        final String packageName = getApplicationContext().getPackageName();
        // The icon is resolved by name at runtime, and getIdentifier yields 0 if no such drawable
        // exists.
        final int drawableIcon = resources.getIdentifier(DRAWABLE_IC_PUSH_TALK7, "drawable", packageName);

        final Intent intent = new Intent(getApplicationContext(), Talk7OnWhatsAppActivity.class);
        intent.putExtra("openedFromNotification", true);

        // FLAG_UPDATE_CURRENT makes an existing pending intent with request code 0 take this
        // intent's extras.
        final PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The builder starts with no channel; on Android O and later it is replaced by one bound
        // to the created channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_NONE);

            mNotifyManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(getApplicationContext(), channel.getId());
        }

        return builder.setPriority(NotificationCompat.PRIORITY_MIN)
                .setSmallIcon(drawableIcon)
                .setContentIntent(pendingIntent)
                .setContentTitle(CHANNEL_NAME)
                .setContentText(WIDGET_NOTIFICATION_MESSAGE)
                .setStyle(new NotificationCompat.BigTextStyle()
                .bigText(WIDGET_NOTIFICATION_MESSAGE)).build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command, repeats included, sends one message, and each message calls start
        // on the same AppChecker again.
        Message msg = handler.obtainMessage();
        msg.arg1 = startId;
        handler.sendMessage(msg);
        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            handler.onDestroy();
        }

        if (looper != null) {
            // Quitting the looper ends the HandlerThread, and messages still queued are not
            // delivered.
            looper.quit();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if(handler != null) {
            handler.onConfigurationChanged();
        }
    }

    /**
     * Runs on the background looper; isAdded tracks whether a widget is currently on screen so the
     * repeated foreground callbacks create at most one.
     */
    private final class ServiceHandler extends Handler {
        private final Context context;
        private boolean isAdded = false;
        private AppChecker appChecker;
        private WindowManager windowManager;
        private Widget widget;

        private ServiceHandler(Looper looper, Context context) {
            super(looper);
            this.context = context;
            appChecker = new AppChecker();
        }

        private void onDestroy() {
            appChecker.stop();
            removeBubble();
        }

        @Override
        public void handleMessage(Message msg) {
            // The first callback fires when the WhatsApp package is in the foreground; other fires
            // for any other package and takes the widget down.
            appChecker.when(App.ShareApplicationPackage.WHATSAPP.getPackageName(), packageName -> {
                if (!isAdded) {
                    // Set before the post so callbacks arriving while the add is still queued do
                    // not build a second widget.
                    isAdded = true;
                    windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                    widget = new Widget(context, trackerManager);
                    // The widget is attached from the main looper rather than this background
                    // thread.
                    new Handler(context.getMainLooper()).post(() -> {
                        try {
                            widget.addTo(windowManager);
                        } catch (SecurityException e) {
                            trackerManager.send(new TrackerWidget().trackOpenWhatsAppWithoutDrawPermission());
                            stopSelf();
                        }
                    });
                }
            }).other(packageName -> removeBubble()).start(context);
        }

        private void removeBubble() {
            // Resetting isAdded lets the next WhatsApp detection build a fresh widget.
            if (windowManager != null && widget != null && isAdded) {
                widget.removeViews();
                isAdded = false;
            }
        }

        public void onConfigurationChanged() {
            if(widget != null) {
                widget.onConfigurationChanged();
            }
        }
    }

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, Talk7WidgetService.class);
    }
}
