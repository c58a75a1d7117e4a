/*
 * Full-screen image viewer that reads an image URL from the launching intent's extras and loads it
 * through a Fresco controller into a zoomable drawee view. The view shows a progress bar while
 * loading and retries on tap, and the status and navigation bars are hidden. The URL is also
 * written into the saved instance state under the same key used for the intent extra.
 */
package com.evnotra.commons.presentation.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.evnotra.commons.R;
import com.evnotra.commons.ui.widget.zoomable.ZoomableDraweeView;
import com.evnotra.commons.util.AndroidUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

public class ZoomActivity extends AppCompatActivity {

    public static final String IMAGE_URL = "imageUrl";
    private ZoomableDraweeView picture;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusBar();

        setContentView(R.layout.activity_zoom);

        picture = findViewById(R.id.pic);

        // The caller must put the URL under IMAGE_URL in the intent extras.
        imageUrl = getIntent().getExtras().getString(IMAGE_URL);

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(imageUrl)
                .setTapToRetryEnabled(true).build();

        // FIT_CENTER shows the whole image scaled to fit the view, and the ProgressBarDrawable is
        // drawn while the download runs.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setProgressBarImage(new ProgressBarDrawable())
                .build();

        picture.setController(controller);
        picture.setHierarchy(hierarchy);

        AndroidUtils.changeStatusBarColor(this, Color.BLACK);
    }

    @Override
    public void onSaveInstanceState(Bundle outState,
                                    PersistableBundle outPersistentState) {

        super.onSaveInstanceState(outState, outPersistentState);
        outState.putString(IMAGE_URL, imageUrl);
    }

    /**
     * FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, and the two system
     * UI flags hide the status bar and the navigation bar.
     */
    private void hideStatusBar() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
