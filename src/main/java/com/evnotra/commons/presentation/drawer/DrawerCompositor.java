package com.evnotra.commons.presentation.drawer;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;

import java.lang.ref.WeakReference;

/**
 * Headless fragment that composes the navigation drawer of its host activity. The host
 * implements OnDrawerListener to give the drawer, its NavigationView and the menu item of the
 * current screen; subclasses fill the header and the menu and handle the item clicks.
 */
public abstract class DrawerCompositor extends Fragment {

    protected WeakReference<DrawerLayout> drawerLayout = new WeakReference<>(null);
    protected WeakReference<NavigationView> navigationView = new WeakReference<>(null);
    protected int currentItemId;

    private OnDrawerListener onDrawerListener;

    public interface OnDrawerListener {
        DrawerLayout getDrawerLayout();

        NavigationView getNavigationView();

        /**
         * The menu item id of the screen showing the drawer.
         */
        int getCurrentMenuItemId();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnDrawerListener) {
            onDrawerListener = (OnDrawerListener) context;
        } else {
            throw new IllegalArgumentException(String.format("Class %s must implement %s",
                    context.getClass().getSimpleName(), OnDrawerListener.class.getCanonicalName()));
        }
    }

    /**
     * The host's views are read here, once its onCreate has bound them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        drawerLayout = new WeakReference<>(onDrawerListener.getDrawerLayout());
        navigationView = new WeakReference<>(onDrawerListener.getNavigationView());
        currentItemId = onDrawerListener.getCurrentMenuItemId();

        if (navigationView.get() != null) {
            navigationView.get().setNavigationItemSelectedListener(getNavigationListener());
            setUpHeader();
            setUpMenu();
            MenuItem currentItem = navigationView.get().getMenu().findItem(currentItemId);
            if (currentItem != null) {
                currentItem.setChecked(true);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onDrawerListener = null;
    }

    public boolean isDrawerOpen() {
        return drawerLayout.get() != null && drawerLayout.get().isDrawerOpen(GravityCompat.START);
    }

    public abstract void setUpHeader();

    public abstract void setUpMenu();

    public abstract void setUpProfileImage();

    public abstract NavigationView.OnNavigationItemSelectedListener getNavigationListener();
}
