/*
 * A dialog that shows the titles of a list of Shortcut objects passed in its arguments. Tapping a
 * title passes the matching Shortcut to the parent fragment if it implements
 * OnShortcutDialogClickListener, and otherwise to the host activity. Instances are meant to come
 * from Builder, which places the list in the arguments bundle that onCreateDialog reads.
 */
package com.evnotra.message.ui.widgets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.evnotra.message.model.Shortcut;

import java.util.ArrayList;

/**
 * Lists the conversation's shortcuts by title. The chosen one goes to the parent fragment (or else
 * the activity), which must implement OnShortcutDialogClickListener.
 */
public class ShortcutsDialogFragment extends AppCompatDialogFragment {

    private static final String ARG_SHORTCUTS = "arg_shortcuts";

    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments is non-null only when the fragment came from Builder.build, or when
        // setArguments was called some other way.
        final ArrayList<Shortcut> arguments = (ArrayList<Shortcut>) getArguments().getSerializable(ARG_SHORTCUTS);
        // A missing list, for example when setShortcuts was never called, gives an empty dialog
        // instead of a NullPointerException.
        final ArrayList<Shortcut> shortcuts = arguments == null ? new ArrayList<Shortcut>() : arguments;
        // The titles array runs parallel to the shortcuts list, so the dialog's item index points
        // to the same position in both.
        final String[] titles = new String[shortcuts.size()];
        for (int position = 0; position < shortcuts.size(); position++) {
            titles[position] = shortcuts.get(position).getTitle();
        }
        return new AlertDialog.Builder(getActivity())
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is looked up when the tap happens, not cached. After the
                        // screen is recreated, the current parent fragment or activity is the one
                        // told.
                        getListener().onShortcutSelected(shortcuts.get(which));
                    }
                })
                .create();
    }

    private OnShortcutDialogClickListener getListener() {
        // The parent fragment is preferred. The activity is used only when the parent is missing
        // or does not implement the interface.
        if (getParentFragment() instanceof OnShortcutDialogClickListener) {
            return (OnShortcutDialogClickListener) getParentFragment();
        }
        // If the activity does not implement the interface either, this cast throws
        // ClassCastException.
        return (OnShortcutDialogClickListener) getActivity();
    }

    public interface OnShortcutDialogClickListener {
        void onShortcutSelected(Shortcut shortcut);
    }

    public static class Builder {

        private ArrayList<Shortcut> shortcuts;

        public Builder setShortcuts(ArrayList<Shortcut> shortcuts) {
            this.shortcuts = shortcuts;
            return this;
        }

        public ShortcutsDialogFragment build() {
            final ShortcutsDialogFragment shortcutsDialogFragment = new ShortcutsDialogFragment();
            final Bundle arguments = new Bundle();
            // A null list is stored as is. onCreateDialog turns it into an empty dialog.
            arguments.putSerializable(ARG_SHORTCUTS, shortcuts);
            shortcutsDialogFragment.setArguments(arguments);
            return shortcutsDialogFragment;
        }
    }
}
