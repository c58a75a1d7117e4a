/*
 * Drawee controller listener whose submit, final-image and failure callbacks have empty bodies, so
 * those events are ignored.
 */
package com.braretia.widget;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;

public class ImageDraweeListener  extends BaseControllerListener {

    @Override
    public void onSubmit(String id, Object callerContext) {}

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {}

    @Override
    public void onFailure(String id, Throwable throwable) {}
}
