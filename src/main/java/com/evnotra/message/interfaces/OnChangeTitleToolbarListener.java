package com.evnotra.message.interfaces;

import android.net.Uri;

/**
 * Implemented by the conversation's activity to show the conversation's header in its toolbar.
 */
public interface OnChangeTitleToolbarListener {
    void setUpTitleToolbar(String title, String subtitle, Uri pictureUri);
}
