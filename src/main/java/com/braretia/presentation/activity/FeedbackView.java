/*
 * Feedback screen contract: receives a URL to share and share-dialog app choices.
 */
package com.braretia.presentation.activity;

import com.evnotra.commons.ui.widget.share.CustomShareDialogFragment;

public interface FeedbackView extends CustomShareDialogFragment.OnCustomShareDialogClickListener {

    void shareUrl(String shareUrl);
}
