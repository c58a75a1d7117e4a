/*
 * Adapts an Rx observer of share-info responses to a two-method listener. Each emitted response
 * passes its share-info text to onShareInfoSuccess, and any error calls onShareInfoError without
 * passing the throwable on.
 */
package com.braretia.presentation.presenter;

import com.braretia.data.ShareInfoResponse;

import rx.Observer;

public class ShareInfoCallback implements Observer<ShareInfoResponse> {

    private final OnShareInfoListener onShareInfoListener;

    public ShareInfoCallback(final OnShareInfoListener onShareInfoListener) {
        this.onShareInfoListener = onShareInfoListener;
    }

    /**
     * Completion is ignored.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(final Throwable e) {
        onShareInfoListener.onShareInfoError();
    }

    @Override
    public void onNext(final ShareInfoResponse shareInfoResponse) {
        onShareInfoListener.onShareInfoSuccess(shareInfoResponse.getShareInfo());
    }

    public interface OnShareInfoListener {
        void onShareInfoSuccess(final String shareInfoMessage);

        void onShareInfoError();
    }
}
