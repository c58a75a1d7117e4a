/*
 * Connects AccountFragment's view fields and click handlers to the views of its inflated layout,
 * and returns an InnerUnbinder that undoes that wiring. bind looks up each view by id, casts it
 * into the matching fragment field where one exists, and for clickable views stores the view in
 * the unbinder and attaches a listener that calls the fragment's handler method. Four clickable
 * views have a handler but no field, so the unbinder holds the only references to them. This means
 * unbind must run on the same unbinder that bind returned, and a second unbind call throws.
 */
package com.braretia.presentation.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braretia.R;

public class AccountFragment$$ViewBinder<T extends AccountFragment> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here instead of
   * leaving a null field. Each clickable view is stored in the unbinder before its listener is
   * set, so unbind can always reach it.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.app_version, "field 'appVersion'");
    target.appVersion = finder.castView(view, R.id.app_version, "field 'appVersion'");
    // This view is both a field and a click target, so the description names both uses; a failed
    // lookup then points at either one.
    view = finder.findRequiredView(source, R.id.debug, "field 'debugConfig' and method 'debugConfig'");
    target.debugConfig = finder.castView(view, R.id.debug, "field 'debugConfig'");
    // Keeping the view here lets unbind remove its listener without depending on the fragment
    // field, which unbind also clears.
    unbinder.debugConfigView = view;
    // The debouncing listener ignores a quick repeat click, so a double tap does not start the
    // configuration activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.debugConfig();
      }
    });
    view = finder.findRequiredView(source, R.id.reset, "field 'resetConfig' and method 'resetConfig'");
    target.resetConfig = finder.castView(view, R.id.reset, "field 'resetConfig'");
    unbinder.resetConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetConfig();
      }
    });
    view = finder.findRequiredView(source, R.id.talk7_on_whatsapp, "field 'enableTalk7OnWhatsApp' and method 'onTalk7OnWhatsappClick'");
    target.enableTalk7OnWhatsApp = finder.castView(view, R.id.talk7_on_whatsapp, "field 'enableTalk7OnWhatsApp'");
    unbinder.enableTalk7OnWhatsAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTalk7OnWhatsappClick();
      }
    });
    // send_image has no field in the fragment, so the unbinder's reference is the only handle that
    // unbind can use to remove its listener.
    view = finder.findRequiredView(source, R.id.send_image, "method 'onSendImageClick'");
    unbinder.sendImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendImageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.my_account, "method 'myAccountClick'");
    unbinder.myAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myAccountClick();
      }
    });
    view = finder.findRequiredView(source, R.id.address, "method 'addressClick'");
    unbinder.addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressClick();
      }
    });
    view = finder.findRequiredView(source, R.id.change_password, "method 'changePasswordClick'");
    unbinder.changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePasswordClick();
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own unbinder that carries
   * extra views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * A null target marks the bindings as already cleared. The View fields keep the clickable views
   * so their listeners can be detached.
   */
  protected static class InnerUnbinder<T extends AccountFragment> implements Unbinder {
    private T target;

    View debugConfigView;

    View resetConfigView;

    View enableTalk7OnWhatsAppView;

    View sendImageView;

    View myAccountView;

    View addressView;

    View changePasswordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws rather than doing nothing, because the first call set target to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the unbinder's own view references, which also covers the four
     * handler-only views. The fragment's view fields are then set to null.
     */
    protected void unbind(T target) {
      target.avatar = null;
      target.name = null;
      target.content = null;
      target.appVersion = null;
      debugConfigView.setOnClickListener(null);
      target.debugConfig = null;
      resetConfigView.setOnClickListener(null);
      target.resetConfig = null;
      enableTalk7OnWhatsAppView.setOnClickListener(null);
      target.enableTalk7OnWhatsApp = null;
      sendImageView.setOnClickListener(null);
      myAccountView.setOnClickListener(null);
      addressView.setOnClickListener(null);
      changePasswordView.setOnClickListener(null);
    }
  }
}
