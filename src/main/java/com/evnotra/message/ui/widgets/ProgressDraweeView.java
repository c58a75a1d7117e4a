/*
 * A Fresco SimpleDraweeView that loads a URI through a new controller. It shows a given progress
 * view during the load and hides it when the final image arrives or the load fails. On a failure
 * it also calls a caller-supplied listener.
 */
package com.evnotra.message.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.evnotra.commons.ui.widget.CircularProgressView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * A drawee that shows a progress view while its image loads.
 */
public class ProgressDraweeView extends SimpleDraweeView {

    public ProgressDraweeView(Context context) {
        super(context);
    }

    public ProgressDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The progress view shows until the image is set or fails; on failure the listener is told.
     */
    public void setUriWithProgress(Uri uri, final CircularProgressView progressView, final OnFailureListener onFailureListener) {
        // The progress view is made visible before the request starts. Only the callbacks below
        // hide it again, and intermediate images do not.
        progressView.setVisibility(View.VISIBLE);
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        progressView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // The progress view is hidden before the listener runs. onFailureListener
                        // must not be null, or this callback throws.
                        progressView.setVisibility(View.GONE);
                        onFailureListener.onFailure();
                    }
                })
                .build());
    }

    public interface OnFailureListener {
        void onFailure();
    }
}
