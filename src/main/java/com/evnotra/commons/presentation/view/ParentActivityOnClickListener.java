/*
 * Click listener for Up navigation that resolves the activity's declared parent intent, then
 * either rebuilds a fresh back stack through TaskStackBuilder or navigates up within the current
 * task.
 */
package com.evnotra.commons.presentation.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.view.View;

public class ParentActivityOnClickListener implements View.OnClickListener {
    private final Activity activity;

    public ParentActivityOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent upIntent = NavUtils.getParentActivityIntent(activity);
        // When this activity is the root of its task, there is no parent below it to return to, so
        // the parent stack is rebuilt here as well.
        if (NavUtils.shouldUpRecreateTask(activity, upIntent) || isDeeplinkActivityRootTask()) {
            TaskStackBuilder.create(activity).addNextIntentWithParentStack(upIntent).startActivities();
        } else {
            NavUtils.navigateUpTo(activity, upIntent);
        }
    }

    private boolean isDeeplinkActivityRootTask() {
        return this.activity.isTaskRoot();
    }
}
