/*
 * Screen that asks the user for a required update: on creation it is injected, inflates its
 * layout, binds views, sets up a closable white-titled toolbar and logs a screen view; tapping the
 * update button calls AndroidUtils.openPlayStore.
 */
package com.braretia.presentation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnotra.commons.util.AndroidUtils;
import com.braretia.R;
import com.braretia.utils.analytics.TrackerManager;

import javax.inject.Inject;

public class ForceUpdateActivity extends AppCompatActivity {

    @Inject
    TrackerManager trackerManager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Talk7Application) getApplication()).getComponent().inject(this);
        setContentView(R.layout.activity_force_update);
        // Binding must follow setContentView, since the toolbar and update views come from the
        // inflated layout, and must precede setUpToolbar, which uses the toolbar field.
        ButterKnife.bind(this);
        setUpToolbar();
        trackerManager.trackScreenView("ForceUpdate");
    }

    @OnClick(R.id.update)
    public void onUpdate() {
        AndroidUtils.openPlayStore(this);
    }

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ForceUpdateActivity.class);
    }

    private void setUpToolbar() {
        toolbar.setTitle(R.string.necessary_update);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar.setTitleTextColor(Color.WHITE);
    }
}
