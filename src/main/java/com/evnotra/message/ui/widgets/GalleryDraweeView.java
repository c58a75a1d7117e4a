/*
 * A Fresco drawee sized as a fixed square with margins, which crops its image to fill the square.
 */
package com.evnotra.message.ui.widgets;

import android.content.Context;
import android.widget.LinearLayout;

import com.evnotra.message.utils.Drawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A square thumbnail of a picked image, for the gallery's row of images.
 */
public class GalleryDraweeView extends SimpleDraweeView {

    private static final int SIZE_DP = 72;
    private static final int MARGIN_DP = 4;

    public GalleryDraweeView(Context context) {
        super(context);
        // Converts with the display's density. At density 2.0, for example, 72dp becomes 144 px
        // and the 4dp margin becomes 8 px.
        final int size = Drawable.dpToPX(context, SIZE_DP);
        final int margin = Drawable.dpToPX(context, MARGIN_DP);
        // These are LinearLayout params, so the view is meant to be added to a LinearLayout.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.setMargins(margin, margin, margin, margin);
        setLayoutParams(layoutParams);
        // CENTER_CROP fills the whole square, cutting off whatever of the image does not fit.
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
    }
}
