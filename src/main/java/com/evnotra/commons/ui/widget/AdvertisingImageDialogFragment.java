/*
 * Dialog that shows one drawable resource on a transparent window and closes when tapped. The
 * resource id travels in the fragment arguments set by newInstance, so it is still there when the
 * fragment is recreated. onCreateDialog inflates the layout, puts a DismissDialogOnClickListener
 * on its root view and fills the ImageView from those arguments.
 */
package com.evnotra.commons.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evnotra.commons.R;
import com.evnotra.commons.presentation.view.DismissDialogOnClickListener;

public class AdvertisingImageDialogFragment extends AppCompatDialogFragment {

    public static final String EXTRA_ADVERTISING_IMAGE = "advertisingImageResId";

    /**
     * Use this factory rather than the constructor, because only the factory stores the image id
     * in the arguments that setImageResource reads.
     */
    public static AdvertisingImageDialogFragment newInstance(@DrawableRes int advertisingImageResId) {
        AdvertisingImageDialogFragment fragment = new AdvertisingImageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_ADVERTISING_IMAGE, advertisingImageResId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater()
                .inflate(R.layout.fragment_dialog_advertising_image, null);
        view.setOnClickListener(new DismissDialogOnClickListener(this));
        setImageResource(view);
        builder.setView(view);
        return builder.create();
    }

    private void setImageResource(View view) {
        // Without the argument, the ImageView keeps whatever the layout gives it, so a fragment
        // built with the plain constructor still produces a dialog.
        if (getArguments() != null && getArguments().containsKey(EXTRA_ADVERTISING_IMAGE)) {
            int advertisingImageResId = getArguments().getInt(EXTRA_ADVERTISING_IMAGE);
            ImageView image = view.findViewById(R.id.advertising_image);
            image.setImageResource(advertisingImageResId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window background is made transparent, so only the inflated image is visible and no
        // dialog frame surrounds it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
