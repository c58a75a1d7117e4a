/*
 * Binds the text-message row holder: the superclass binding fills the shared row fields, then the
 * last-message text and source icon are found by id and set on the holder. Unbinding runs the
 * parent's clearing first and then nulls these two fields.
 */
package com.braretia.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braretia.R;

public class MessageListAdapter$MessageTextViewHolder$$ViewBinder<T extends MessageListAdapter.MessageTextViewHolder> extends MessageListAdapter$MessageViewHolder$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast is valid because the superclass obtains the unbinder via createUnbinder, which this
    // class overrides to return its own InnerUnbinder subtype.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    target.textViewLastMessage = finder.castView((View) finder.findRequiredView(source, R.id.last_message, "field 'textViewLastMessage'"), R.id.last_message, "field 'textViewLastMessage'");
    target.imageViewSource = finder.castView((View) finder.findRequiredView(source, R.id.source, "field 'imageViewSource'"), R.id.source, "field 'imageViewSource'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T holder) {
    return new InnerUnbinder<T>(holder);
  }

  protected static class InnerUnbinder<T extends MessageListAdapter.MessageTextViewHolder> extends MessageListAdapter$MessageViewHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.textViewLastMessage = null;
      target.imageViewSource = null;
    }
  }
}
