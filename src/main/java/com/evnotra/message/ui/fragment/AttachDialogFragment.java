/*
 * Shows a dialog with two buttons, take a picture and take from gallery, and forwards a click on
 * either one to a single OnAttachClickListener. newInstance sets the listener directly. When it is
 * unset, onAttach looks for it on the host. onCreateDialog then inflates the layout and wires both
 * buttons to the listener.
 */
package com.evnotra.message.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.View;
import android.widget.Button;

import com.evnotra.message.R;

public class AttachDialogFragment extends AppCompatDialogFragment {

    private OnAttachClickListener onAttachClickListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The listener is set by newInstance. A recreated instance takes it from its parent
        // fragment or activity; if neither implements it, this throws.
        if (onAttachClickListener == null)
            onAttachClickListener = findHostListener(activity);
        if (onAttachClickListener == null)
            throw new ClassCastException("You must implement OnAttachClickListener");
    }

    /**
     * Checks the parent fragment before the activity, so a nested dialog reports to its parent
     * fragment even when the activity also implements the interface.
     */
    private OnAttachClickListener findHostListener(Activity activity) {
        if (getParentFragment() instanceof OnAttachClickListener)
            return (OnAttachClickListener) getParentFragment();
        if (activity instanceof OnAttachClickListener)
            return (OnAttachClickListener) activity;
        return null;
    }

    public static AttachDialogFragment newInstance(OnAttachClickListener onAttachClickListener) {
        AttachDialogFragment attachDialogFragment = new AttachDialogFragment();
        attachDialogFragment.onAttachClickListener = onAttachClickListener;

        return attachDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The root is null because the view becomes the AlertDialog's content through setView
        // rather than being added to a parent.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_attach, null);
        setClick(view);
        builder.setView(view);

        return builder.create();
    }

    /**
     * Both buttons call the same listener method with the clicked view, so the listener has to
     * tell the actions apart by the view, for example by its id.
     */
    private void setClick(View view) {
        Button takeAPicture = (Button) view.findViewById(R.id.take_a_picture);
        takeAPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAttachClickListener.onAttachClickListener(v);
            }
        });

        Button takeFromGallery = (Button) view.findViewById(R.id.take_from_gallery);
        takeFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAttachClickListener.onAttachClickListener(v);
            }
        });
    }

    public interface OnAttachClickListener {
        void onAttachClickListener(View v);
    }
}
