package com.braretia.conversation;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braretia.R;
import com.braretia.presentation.fragment.ReactInstanceManagerProvider;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;
import com.braretia.testing.ReactModules;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import androidx.test.platform.app.InstrumentationRegistry;

/**
 * What the conversation tests do as a user or as Android would: find and tap what the screen
 * shows, move an activity through the lifecycle Android gives it when another covers it, call a
 * React screen's native modules, and read what the replacement server got.
 */
final class Screens {

    private Screens() {
    }

    /** The shown text view holding the text, or null. */
    static View withText(View root, String text) {
        return Host.find(root, TextView.class, view -> view.isShown() && view.getText().toString().contains(text));
    }

    static void tap(View root, String text) {
        View view = withText(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Host.settle(100);
    }

    /** The inbox row of that buyer, scrolled to and tapped; answers the conversation it opens. */
    static FragmentActivity openFromInbox(Activity inbox, String buyer) {
        RecyclerView list = inbox.findViewById(R.id.recycler_message);
        Host.waitUntil("the inbox rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        for (int position = 0; withText(list, buyer) == null && position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            Host.settle(20);
        }
        tap(list, buyer);
        return (FragmentActivity) Host.next();
    }

    static RecyclerView messages(Activity conversation) {
        return conversation.findViewById(R.id.recycler_conversation);
    }

    /** The list row (cell) showing the text, waiting for it. */
    static View row(Activity conversation, String text) {
        RecyclerView list = messages(conversation);
        Host.waitUntil("a message \"" + text + "\"", () -> withText(list, text) != null);
        View view = withText(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    static void type(Activity conversation, String text) {
        ((EditText) conversation.findViewById(R.id.edt_message)).setText(text);
    }

    static String typed(Activity conversation) {
        return ((EditText) conversation.findViewById(R.id.edt_message)).getText().toString();
    }

    /** The view of a dialog on screen that has it (other dialogs may be up too, e.g. the inbox's). */
    static View inDialog(int id) {
        Host.settle(100);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.findViewById(id);
            }
        }
        throw new AssertionError("no dialog shows the view " + id);
    }

    static void tapInDialog(int button) {
        inDialog(button).performClick();
        Host.settle(100);
    }

    /** Taps the item of a list dialog on screen. */
    static void inListDialog(String item) {
        Host.settle(100);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ListView items = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView() : null;
            for (int position = 0; dialog.isShowing() && items != null && position < items.getCount(); position++) {
                if (item.equals(items.getItemAtPosition(position))) {
                    items.performItemClick(items.getChildAt(position), position, position);
                    Host.settle(100);
                    return;
                }
            }
        }
        throw new AssertionError("no dialog lists " + item);
    }

    /** Another activity covers this one: Android pauses and stops it. */
    static void covered(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
    }

    /** The covering activity is gone: Android restarts this one (its result comes before onResume). */
    static void uncovered(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
    }

    static void resumed(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        Host.settle(100);
    }

    /** A finished activity as Android ends it. */
    static void ended(Activity activity) {
        covered(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        Host.settle(100);
    }

    /** The MQTT publications the server made (its record of the messages it got), as JSON text. */
    static String published(Marketplace marketplace) {
        try {
            return marketplace.get("/stub/published");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the app holds the conversation's topic at the broker, where the buyer's messages come. */
    static void subscribed(Marketplace marketplace, String matchId) {
        Host.waitUntil("the conversation's topic held", () -> marketplace.subscriptions().contains("\"talk7/conversation/" + matchId + "\""));
    }

    /**
     * Calls a method of a native module the app registered with the screen's React instance, as
     * its JS does.
     */
    static void invoke(Activity screen, String module, String method, Object... arguments) throws Exception {
        ReactModules.of(((ReactInstanceManagerProvider) screen).getReactInstanceManager(), module, screen).invoke(method, arguments);
        Host.settle(100);
    }

    /** How many receivers of that class the app holds registered for local broadcasts. */
    static int registered(Class<?> receiverClass) {
        try {
            Context context = RuntimeEnvironment.getApplication();
            Field field = LocalBroadcastManager.class.getDeclaredField("mReceivers");
            field.setAccessible(true);
            int count = 0;
            for (Object receiver : ((Map<?, ?>) field.get(LocalBroadcastManager.getInstance(context))).keySet()) {
                count += receiverClass.isInstance(receiver) ? 1 : 0;
            }
            return count;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
