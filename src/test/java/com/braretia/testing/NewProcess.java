package com.braretia.testing;

import android.support.v4.app.JobIntentService;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;

import com.braretia.data.client.feature.BucketFeaturesRepository;
import com.braretia.database.Talk7Database;
import com.braretia.infra.CookieManager;
import com.braretia.model.message.MessageResultViewModel;
import com.braretia.observer.observables.LoginErrorObservable;
import com.braretia.observer.observables.LoginObservable;
import com.braretia.observer.observables.ShortcutClickedObservable;
import com.braretia.observer.observables.UserPropertyObservable;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.ConversationActivity;
import com.braretia.presentation.activity.message.MessageListActivity;
import com.braretia.presentation.activity.message.MessageListBackupActivity;
import com.braretia.presentation.drawer.Talk7DrawerMenu;
import com.evnotra.message.database.ConversationDatabase;
import com.evnotra.message.model.message.MessageSender;
import com.evnotra.message.ui.fragment.ConversationFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/**
 * The host's part: Robolectric creates the application anew for each test but keeps the classes
 * and threads, so before each test the last test's app ends as its process would (its MQTT
 * connection closes), the statics a new process starts without are set back to their first
 * values, and the stand-ins' settings (system properties) a test changed go back to the
 * server's Remote Config and no accounts on the device (registered in META-INF/services).
 */
public class NewProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // The last test's app ends as its process would: its MQTT connection goes.
        Talk7Application previous = (Talk7Application) get(Talk7Application.class, "talk7Application");
        if (previous != null) {
            previous.getComponent().realTimeMessageService().disconnect();
            // Its calls end, and what they hand to the main thread goes with the process.
            Host.holdsWithoutTheLooper(Host::noCallOnItsWay, 10000);
            ShadowPausedLooper.resetLoopers();
            set(Talk7Application.class, "talk7Application", null);
        }
        set(LocalBroadcastManager.class, "mInstance", null);
        SynchronizedCookieManager.reset();
        ((Map<?, ?>) get(JobIntentService.class, "sClassWorkEnqueuer")).clear();
        ((Map<?, ?>) get(FileProvider.class, "sCache")).clear();
        ((Map<?, ?>) get(MessageSender.class, "SENDING")).clear();
        set(FirebaseRemoteConfig.class, "instance", null);
        set(ConversationDatabase.class, "instance", null);
        set(ConversationFragment.class, "mShouldUpdate", true);
        set(Talk7DrawerMenu.class, "unreadMessageCount", 0);
        set(ConversationActivity.class, "hasConversationOpen", false);
        set(ConversationActivity.class, "currentMatchId", null);
        set(MessageListActivity.class, "isMessageListOpened", false);
        set(MessageListBackupActivity.class, "isMessageListOpened", false);
        set(MessageResultViewModel.class, "promotionalMessageAnalyzers", new ArrayList<>());
        set(Talk7Database.class, "talk7Database", null);
        set(BucketFeaturesRepository.class, "sessionSharedPreferences", null);
        for (Class<?> observable : new Class<?>[]{LoginErrorObservable.class, LoginObservable.class,
                ShortcutClickedObservable.class, UserPropertyObservable.class}) {
            set(observable, "INSTANCE", null);
        }
        for (String cookie : new String[]{"AWSELB", "JSESSIONID", "BUCKET"}) {
            set(CookieManager.class, cookie, "");
        }
        set(CookieManager.class, "JSESSIONID_CREATED_DATE", null);
        Marketplace.restoreLastRemoteConfig();
        for (String setting : new String[]{"stubs.smartlock.email", "stubs.smartlock.password", "stubs.smartlock.phone",
                "stubs.google.authCode", "stubs.facebook.token"}) {
            System.clearProperty(setting);
        }
    }

    private static Object get(Class<?> type, String name) {
        try {
            return field(type, name).get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void set(Class<?> type, String name, Object value) {
        try {
            field(type, name).set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
