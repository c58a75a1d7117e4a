/*
 * Binds the image-message row holder by first running the shared message-row binding in the
 * superclass, then finding the last-message image and source icon by id and storing them on the
 * holder. Its unbinder chains the same way: the parent clears the shared fields first, then this
 * class nulls its two extra fields.
 */
package com.braretia.presentation.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braretia.R;

public class MessageListAdapter$MessageImageViewHolder$$ViewBinder<T extends MessageListAdapter.MessageImageViewHolder> extends MessageListAdapter$MessageViewHolder$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds because the superclass gets its unbinder through createUnbinder, which this
    // class overrides below to return its own InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    target.simpleDraweeViewLastMessageImage = finder.castView((View) finder.findRequiredView(source, R.id.last_message_image, "field 'simpleDraweeViewLastMessageImage'"), R.id.last_message_image, "field 'simpleDraweeViewLastMessageImage'");
    target.imageViewSource = finder.castView((View) finder.findRequiredView(source, R.id.source, "field 'imageViewSource'"), R.id.source, "field 'imageViewSource'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T holder) {
    return new InnerUnbinder<T>(holder);
  }

  protected static class InnerUnbinder<T extends MessageListAdapter.MessageImageViewHolder> extends MessageListAdapter$MessageViewHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.simpleDraweeViewLastMessageImage = null;
      target.imageViewSource = null;
    }
  }
}
