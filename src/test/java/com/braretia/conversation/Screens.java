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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braretia.R;
import com.braretia.presentation.Talk7Application;
import com.braretia.testing.Host;
import com.braretia.testing.Marketplace;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

import androidx.test.platform.app.InstrumentationRegistry;

/**
 * What the conversation tests do as a user or as Android would: find and tap what the screen
 * shows, move an activity through the lifecycle Android gives it when another covers it, write the
 * pictures a camera or gallery would, and read what the replacement server got.
 */
final class Screens {

    private Screens() {
    }

    /** The shown text view holding the text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

    /** A small JPEG picture, as a camera or the device's gallery leaves it. */
    static void picture(OutputStream out, Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, 64, 48);
        graphics.dispose();
        ImageIO.write(image, "jpg", out);
        out.close();
    }

    /** The MQTT publications the server made (its record of the messages it got), as JSON text. */
    static String published(Marketplace marketplace) {
        try {
            return marketplace.get("/stub/published");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The server's stored state, as JSON text. */
    static String serverState(Marketplace marketplace) {
        try {
            return new String(Files.readAllBytes(marketplace.workDir.resolve("state.json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The end of a test as the end of the app's process: its MQTT client disconnects (as at logout)
     * and its local broadcasts go with it. Robolectric keeps library statics and threads between
     * tests, so otherwise one test's app would go on taking the next test's broadcasts and topics.
     */
    static void endProcess() {
        try {
            Talk7Application.getApplication().getComponent().realTimeMessageService().disconnect();
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
