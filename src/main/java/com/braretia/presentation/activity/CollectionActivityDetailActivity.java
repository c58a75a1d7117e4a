/*
 * Shows the detail of one collection activity in a fragment built from the path passed in the
 * intent, under a toolbar whose back arrow acts as the back button. onCreate injects through the
 * application component, binds views, styles the toolbar and then loads the fragment.
 */
package com.braretia.presentation.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braretia.R;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.fragment.CollectionActivityDetailFragment;
import com.braretia.presentation.navigation.Navigator;

import javax.inject.Inject;

public class CollectionActivityDetailActivity extends BaseActivity {

    @Inject Navigator navigator;

    public static final String EXTRA_PATH = "path";

    @BindView(R.id.container) View container;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @Override
    public void initializeContentView() {
        // Only sets the layout here; injection and view binding happen in onCreate.
        setContentView(R.layout.activity_collection_activity_detail);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Talk7Application.getApplication().getComponent().inject(this);
        ButterKnife.bind(this);

        toolbar.setLogo(R.drawable.ic_menu_logo);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });

        reloadFragment();
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    private void reloadFragment() {
        // A missing path extra reaches newInstance as null. commitAllowingStateLoss lets the
        // replace go ahead even after state has been saved, at the cost of that change not being
        // kept in the saved state.
        final String path = getIntent().getStringExtra(EXTRA_PATH);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_main, CollectionActivityDetailFragment.newInstance(path),
                        "CollectionActivityDetailFragment").commitAllowingStateLoss();
    }

    @Override protected void onPause() {
        super.onPause();
    }

}
