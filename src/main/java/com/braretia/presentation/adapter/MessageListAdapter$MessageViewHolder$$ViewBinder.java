/*
 * Fills the shared fields of a message row holder by looking up each required view by id and
 * casting it to the field's type. It returns an unbinder that later sets those fields back to
 * null. The text and image row binders reuse bind through super and extend InnerUnbinder, with
 * createUnbinder as the hook through which they supply their own unbinder type.
 */
package com.braretia.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braretia.R;

public class MessageListAdapter$MessageViewHolder$$ViewBinder<T extends MessageListAdapter.MessageViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created through the overridable hook, so a subclass binder calling super.bind gets its own
    // unbinder type back from this method.
    InnerUnbinder unbinder = createUnbinder(target);
    target.textViewBuyerName = finder.castView((View) finder.findRequiredView(source, R.id.buyer_name, "field 'textViewBuyerName'"), R.id.buyer_name, "field 'textViewBuyerName'");
    target.textViewLastMessageDate = finder.castView((View) finder.findRequiredView(source, R.id.last_message_date, "field 'textViewLastMessageDate'"), R.id.last_message_date, "field 'textViewLastMessageDate'");
    target.simpleDraweeViewBuyerAvatar = finder.castView((View) finder.findRequiredView(source, R.id.buyer_image, "field 'simpleDraweeViewBuyerAvatar'"), R.id.buyer_image, "field 'simpleDraweeViewBuyerAvatar'");
    target.simpleDraweeViewProductPicture = finder.castView((View) finder.findRequiredView(source, R.id.order_image, "field 'simpleDraweeViewProductPicture'"), R.id.order_image, "field 'simpleDraweeViewProductPicture'");
    target.imageViewStatus = finder.castView((View) finder.findRequiredView(source, R.id.status, "field 'imageViewStatus'"), R.id.status, "field 'imageViewStatus'");
    target.directSale = finder.castView((View) finder.findRequiredView(source, R.id.direct_sale, "field 'directSale'"), R.id.direct_sale, "field 'directSale'");
    target.elo7Sale = finder.castView((View) finder.findRequiredView(source, R.id.elo7_sale, "field 'elo7Sale'"), R.id.elo7_sale, "field 'elo7Sale'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T holder) {
    return new InnerUnbinder<T>(holder);
  }

  protected static class InnerUnbinder<T extends MessageListAdapter.MessageViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding works once: the first call clears the fields and drops the target reference, and a
     * second call finds target null and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclass unbinders call this through super first and then null their own fields.
     */
    protected void unbind(T target) {
      target.textViewBuyerName = null;
      target.textViewLastMessageDate = null;
      target.simpleDraweeViewBuyerAvatar = null;
      target.simpleDraweeViewProductPicture = null;
      target.imageViewStatus = null;
      target.directSale = null;
      target.elo7Sale = null;
    }
  }
}
