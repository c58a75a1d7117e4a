/*
 * Turns a pending permission request into a rationale dialog listener, so that allowing in the
 * dialog proceeds with the request and denying cancels it.
 */
package com.braretia.presentation.fragment;

import com.evnotra.commons.ui.widget.RationaleDialogFragment;

import permissions.dispatcher.PermissionRequest;

/**
 * Rationale dialog answers routed to a pending permission request.
 */
public final class RationaleDialogListener {

    /**
     * Only the static factory is used; no instances are made.
     */
    private RationaleDialogListener() {
    }

    /**
     * Each call returns a new listener bound to the given request, which must not be null, since
     * both buttons call it.
     */
    public static RationaleDialogFragment.OnRationaleDialogListener getOnRationaleDialogListener(final PermissionRequest request) {
        return new RationaleDialogFragment.OnRationaleDialogListener() {
            @Override
            public void onAllowClick() {
                request.proceed();
            }

            @Override
            public void onDenyClick() {
                request.cancel();
            }
        };
    }
}
