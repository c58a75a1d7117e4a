package com.braretia.login;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.braretia.R;
import com.braretia.presentation.activity.LoginActivity;
import com.braretia.presentation.activity.NavigationDrawerActivity;
import com.braretia.testing.Host;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/** What the login, logout and drawer tests share: the screens as a user reaches and reads them. */
final class Screens {

    private Screens() {
    }

    /** From the app's start, logged out: the login screen the app routes to. */
    static LoginActivity loginScreen() {
        Activity screen = Host.launch();
        while (!(screen instanceof LoginActivity)) {
            screen = Host.next();
        }
        return (LoginActivity) screen;
    }

    static void fillIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.edt_email)).setText(email);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** The message of the dialog the screen shows with this tag, once it shows; null when none. */
    static String dialogMessage(FragmentActivity screen, String tag) {
        Fragment fragment = screen.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            return null;
        }
        Dialog dialog = ((DialogFragment) fragment).getDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits for the dialog with this tag and answers its message. */
    static String awaitDialog(FragmentActivity screen, String tag) {
        Host.waitUntil("dialog " + tag, () -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return dialogMessage(screen, tag);
    }

    /**
     * An outside activity the app started for a result (Google or Facebook sign-in) answers as it
     * would, and its result goes back to the app's activity.
     */
    @SuppressWarnings("unchecked")
    static void answerForResult(Activity activity) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Host.nextStarted(0);
        Activity outside = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(request.intent.getComponent().getClassName()), request.intent)
                .setup().get();
        shadowOf(activity).receiveResult(request.intent, shadowOf(outside).getResultCode(), shadowOf(outside).getResultIntent());
    }

    /** Taps the toolbar's menu button, as a user opens the drawer. */
    static void openDrawer(NavigationDrawerActivity screen) {
        find(screen.findViewById(R.id.toolbar), ImageButton.class).performClick();
        Host.settle(100);
    }

    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
