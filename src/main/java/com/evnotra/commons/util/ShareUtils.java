package com.evnotra.commons.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ShareUtils {

    /**
     * Opens the system chooser to share the text, with the given chooser title.
     */
    public static void share(Context context, String text, String title) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);

        Intent chooser = Intent.createChooser(shareIntent, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
