package com.braretia.login;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageButton;
import android.widget.TextView;

import com.braretia.R;
import com.braretia.presentation.activity.NavigationDrawerActivity;
import com.braretia.testing.Host;

/** What the login, logout and drawer tests share: the screens as a user reaches and reads them. */
final class Screens {

    private Screens() {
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

    /** Taps the toolbar's menu button, as a user opens the drawer. */
    static void openDrawer(NavigationDrawerActivity screen) {
        Host.find(screen.findViewById(R.id.toolbar), ImageButton.class).performClick();
        Host.settle(100);
    }
}
