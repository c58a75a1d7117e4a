/*
 * Shows an alert dialog listing the activities that accept ACTION_SEND of a MIME type, and reports
 * the tapped entry to a listener. Builder.build packs the title and the type into the fragment's
 * arguments, and onAttach finds the listener before the dialog exists. onCreateDialog then reads
 * the arguments and queries the package manager once. The adapter rows and the click handler share
 * that one list, so a row position always indexes the app it shows.
 */
package com.evnotra.commons.ui.widget.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnotra.commons.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the installed apps that accept the chosen kind of content (text unless withIntentType
 * says otherwise) and hands the one picked to the OnCustomShareDialogClickListener: the parent
 * fragment, else the activity.
 */
public class CustomShareDialogFragment extends AppCompatDialogFragment {

    /**
     * Argument keys written by Builder.build and read back in onCreateDialog; the bundle is how
     * the title and the type reach a fragment that the system re-creates.
     */
    public static final String ARG_TITLE = "title";
    public static final String ARG_INTENT_TYPE = "intentType";

    private OnCustomShareDialogClickListener listener;

    /**
     * A fragment the system re-creates is built through this no-argument constructor, so every
     * setting travels in the arguments rather than in constructor parameters.
     */
    public CustomShareDialogFragment() {
    }

    public interface OnCustomShareDialogClickListener {
        void onAppSelected(App app);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment takes precedence: when one exists, only it is checked, and an activity
        // that implements the interface does not rescue a parent that doesn't.
        Fragment fragment = getParentFragment();
        Object host = fragment != null ? fragment : context;
        if (host instanceof OnCustomShareDialogClickListener) {
            listener = (OnCustomShareDialogClickListener) host;
        } else {
            throw new IllegalArgumentException("The " + host.getClass().getSimpleName() + " must implement the "
                    + OnCustomShareDialogClickListener.class.getSimpleName() + " interface.");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        IntentMimeType intentType = (IntentMimeType) args.getSerializable(ARG_INTENT_TYPE);
        // Resolved once per dialog; an app installed or removed while the dialog is open doesn't
        // change the rows.
        final List<App> apps = getApps(getActivity().getPackageManager(), intentType);

        return new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog)
                .setTitle(args.getCharSequence(ARG_TITLE))
                .setAdapter(new AppAdapter(getActivity(), apps), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the row position in apps, the same list the adapter draws, so
                        // it picks the app on the tapped row.
                        listener.onAppSelected(apps.get(which));
                    }
                })
                .create();
    }

    /**
     * One entry per activity that accepts ACTION_SEND of the type, in the system's order, this
     * app's own activities left out.
     */
    private List<App> getApps(PackageManager packageManager, IntentMimeType intentType) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType(intentType.getMimeType());

        List<App> apps = new ArrayList<>();
        // Entries from the host app's own package are dropped so it never offers sharing to
        // itself.
        String ownPackage = getActivity().getPackageName();
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(sendIntent, 0)) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (!ownPackage.equals(packageName)) {
                // The activity name is kept so that App.share can address this exact activity with
                // setClassName instead of the whole package.
                apps.add(new App(packageName, resolveInfo.activityInfo.name,
                        resolveInfo.loadLabel(packageManager), resolveInfo.loadIcon(packageManager)));
            }
        }
        return apps;
    }

    private static class AppAdapter extends ArrayAdapter<App> {

        AppAdapter(Context context, List<App> apps) {
            super(context, R.layout.cell_share_app, apps);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A recycled row is reused as it is; both its icon and its name are overwritten below,
            // so nothing stale survives.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.cell_share_app, parent, false);
            App app = getItem(position);
            ((ImageView) view.findViewById(R.id.share_app_icon)).setImageDrawable(app.getIcon());
            ((TextView) view.findViewById(R.id.share_app_name)).setText(app.getName());
            return view;
        }
    }

    public static class Builder {
        private CharSequence title;
        /**
         * Defaults to text, so a dialog built without withIntentType lists text receivers.
         */
        private IntentMimeType intentType = IntentMimeType.TEXT;

        public Builder withTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder withIntentType(IntentMimeType intentType) {
            this.intentType = intentType;
            return this;
        }

        public CustomShareDialogFragment build() {
            CustomShareDialogFragment fragment = new CustomShareDialogFragment();
            Bundle args = new Bundle();
            args.putCharSequence(ARG_TITLE, title);
            args.putSerializable(ARG_INTENT_TYPE, intentType);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
