/*
 * Binds DirectSaleActivity's layout views into its fields and wires two click handlers:
 * clear_query calls clickClearQuery and share calls onShare, both through debounced listeners.
 * bind looks up each view as required, casts it to the field type and records the two clickable
 * views in an InnerUnbinder. The caller keeps that unbinder, and its unbind detaches both
 * listeners and nulls every bound field. unbind may be called only once per bind.
 */
package com.braretia.presentation.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.Space;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braretia.R;

public class DirectSaleActivity$$ViewBinder<T extends DirectSaleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.query = finder.castView(finder.findRequiredView(source, R.id.query, "field 'query'"), R.id.query, "field 'query'");
    View view;
    // The view is kept in a local because it is used three times: cast into the field, stored for
    // unbinding and given a listener. The description names both the field and the method, so a
    // missing view reports both.
    view = finder.findRequiredView(source, R.id.clear_query, "field 'clearQuery' and method 'clickClearQuery'");
    target.clearQuery = finder.castView(view, R.id.clear_query, "field 'clearQuery'");
    unbinder.clearQueryView = view;
    // Debounced listener, so a burst of taps produces only one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearQuery(p0);
      }
    });
    target.containerMessage = finder.castView(finder.findRequiredView(source, R.id.container_message, "field 'containerMessage'"), R.id.container_message, "field 'containerMessage'");
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onShare'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onShare takes no argument, so the clicked view is not passed on.
        target.onShare();
      }
    });
    target.message = finder.castView(finder.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'");
    target.emptySpace = finder.castView(finder.findRequiredView(source, R.id.empty_space, "field 'emptySpace'"), R.id.empty_space, "field 'emptySpace'");
    target.drawerLayout = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
    target.navigationView = finder.castView(finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'"), R.id.nav_view, "field 'navigationView'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return an unbinder subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DirectSaleActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a second call is detected.
     */
    private T target;

    View clearQueryView;
    View shareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A repeated unbind throws instead of clearing fields on an activity that is already
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target is cleared only after unbind(target) returns.
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the stored views rather than the target's fields, so this
     * works whatever the activity has done to those fields.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.query = null;
      clearQueryView.setOnClickListener(null);
      target.clearQuery = null;
      target.containerMessage = null;
      shareView.setOnClickListener(null);
      target.share = null;
      target.message = null;
      target.emptySpace = null;
      target.drawerLayout = null;
      target.navigationView = null;
    }
  }
}
