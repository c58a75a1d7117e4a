/*
 * A Toolbar with its own header of a title, a subtitle and an avatar image loaded with Fresco, all
 * inflated from one layout and added as a child when the view is built. Every constructor runs
 * init, which looks up the three views once and keeps them in fields for the setters. The text
 * setters ignore empty input, so the earlier text stays on screen, and the avatar setter ignores a
 * null Uri.
 */
package com.evnotra.commons.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evnotra.commons.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class TitledToolbar extends Toolbar {

    private View viewContent;
    private TextView viewTitle;
    private TextView viewSubtitle;
    private SimpleDraweeView viewAvatar;
    private final Context context;

    public TitledToolbar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TitledToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public TitledToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // The header is inflated without attaching so that addView below adds it through the
        // Toolbar, which gives it toolbar layout params; the layout holds a SimpleDraweeView, so
        // Fresco must be initialised before this runs.
        viewContent = LayoutInflater.from(context).inflate(R.layout.titled_toolbar_content, this, false);

        viewTitle = (TextView) viewContent.findViewById(R.id.title);
        viewSubtitle = (TextView) viewContent.findViewById(R.id.subtitle);
        viewAvatar = (SimpleDraweeView) viewContent.findViewById(R.id.avatar);

        addView(viewContent);
    }

    public void setHeaderTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            viewTitle.setText(title);
        }
    }

    public void setHeaderTitle(int title) {
        // getString throws Resources.NotFoundException for an unknown id, and an empty string
        // leaves the current title as it is.
        String titleText = context.getString(title);
        if (!TextUtils.isEmpty(titleText)) {
            viewTitle.setText(titleText);
        }
    }

    public void setHeaderSubtitle(String subtitle) {
        if (!TextUtils.isEmpty(subtitle)) {
            viewSubtitle.setText(subtitle);
        }
    }

    public void setHeaderSubtitle(int subtitle) {
        // As with the title, an unknown id throws and an empty string keeps the current subtitle.
        String subtitleText = context.getString(subtitle);
        if (!TextUtils.isEmpty(subtitleText)) {
            viewSubtitle.setText(subtitleText);
        }
    }

    public void setFrescoImageUri(Uri imageUri) {
        if (imageUri != null) {
            // Progressive rendering draws a progressive JPEG in passes as it downloads instead of
            // waiting for the whole file.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(imageUri)
                    .setProgressiveRenderingEnabled(true)
                    .build();

            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .build();

            // Setting the controller starts the load; the placeholder from setAvatarPlaceHolder
            // shows until the image arrives.
            viewAvatar.setController(draweeController);
        }
    }

    public void setTitleVisibility(int visibility) {
        viewTitle.setVisibility(visibility);
    }

    public void setSubtitleTitleVisibility(int visibility) {
        viewSubtitle.setVisibility(visibility);
    }

    public void setAvatarVisibility(int visibility) {
        viewAvatar.setVisibility(visibility);
    }

    public void setAvatarPlaceHolder(int placeHolder) {
        viewAvatar.getHierarchy().setPlaceholderImage(placeHolder);
    }

    public void hideHeaderContent() {
        // Hides the whole header at once, which covers the title, subtitle and avatar, and the
        // per-view visibility setters do not undo it.
        viewContent.setVisibility(GONE);
    }
}
