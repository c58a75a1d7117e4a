/*
 * Base for screens with a toolbar and a navigation drawer. onCreate binds the views, makes the
 * toolbar the action bar, wires an ActionBarDrawerToggle to the drawer, attaches Talk7DrawerMenu,
 * and then calls setUpToolbar, which subclasses override. The drawer and navigation view are
 * handed out through the DrawerCompositor.OnDrawerListener getters.
 */
package com.braretia.presentation.activity;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnotra.commons.presentation.drawer.DrawerCompositor;
import com.braretia.R;
import com.braretia.presentation.drawer.Talk7DrawerMenu;

abstract public class NavigationDrawerActivity extends BaseActivity implements DrawerCompositor.OnDrawerListener {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawer;

    @BindView(R.id.nav_view)
    protected NavigationView navigationView;

    protected Talk7DrawerMenu drawerMenu;

    protected ActionBarDrawerToggle toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before the null checks below, so a layout that lacks them fails here
        // with IllegalStateException instead of later.
        ButterKnife.bind(this);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        } else {
            throw new IllegalStateException("You must have a Toolbar in your layout.");
        }

        if (null != drawer) {
            toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();
        } else {
            throw new IllegalStateException("You must have a drawer menu in your layout.");
        }

        // onBackPressed reads drawerMenu, so back handling depends on onCreate having reached this
        // line.
        drawerMenu = Talk7DrawerMenu.attach(this);

        // This runs last so that overrides can use the bound views and the action bar. The default
        // version sets the ic_menu_white icon and opens the drawer from the start edge on tap.
        setUpToolbar();
    }

    @Override
    public void onBackPressed() {
        // While the drawer menu reports open, the press is consumed here and never reaches the
        // superclass.
        if (drawerMenu.isDrawerOpen()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return drawer;
    }

    @Override
    public NavigationView getNavigationView() {
        return navigationView;
    }

    /**
     * Sets the title first, then registers the toolbar again as the action bar.
     */
    public void setUpToolbar(int title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
    }

    protected void setUpToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.START);
            }
        });
    }

}
