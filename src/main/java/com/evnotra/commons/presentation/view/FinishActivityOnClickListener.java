package com.evnotra.commons.presentation.view;

import android.app.Activity;
import android.view.View;

/**
 * Click handler that finishes the activity passed at construction.
 */
public class FinishActivityOnClickListener implements View.OnClickListener {
    private final Activity activity;

    public FinishActivityOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
