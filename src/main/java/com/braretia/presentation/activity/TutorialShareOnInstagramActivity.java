/*
 * Shows a share link passed in the launching intent and lets the user copy it to the clipboard.
 * onCreate reads the URL into suggestedUrl, binds the views, and writes the link and a styled
 * instruction text. It then hooks one shared listener onto both the text and the floating button,
 * and that listener copies suggestedUrl and confirms with a Snackbar.
 */
package com.braretia.presentation.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnotra.commons.presentation.view.FinishActivityOnClickListener;
import com.braretia.R;

public class TutorialShareOnInstagramActivity extends BaseActivity {
  /**
   * Intent extra key for the URL; the same value is also used as the clip label when copying.
   */
  public static String EXTRA_SHARE_URL = "shareUrl";

  Toolbar titleToolbar;

  FloatingActionButton copyButton;

  TextView shareUrl;

  TextView copyTextFromHyperlink;

  /**
   * Read once in onCreate; it stays null when the intent has no such extra, and shareUrl then
   * shows empty text.
   */
  private String suggestedUrl;

  @Override
  public void initializeContentView() {
    setContentView(R.layout.activity_instagram_tutorial);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final SpannableString spannableCopyLink = new SpannableString(getString(R.string.copy_link));
    final SpannableString spannableCopyMessage = new SpannableString(getString(R.string.copy_link_message));

    suggestedUrl = getIntent().getStringExtra(EXTRA_SHARE_URL);

    // Binding must come before the toolbar and text setup below, since those fields stay null
    // until ButterKnife fills them.
    ButterKnife.bind(this);

    setSupportActionBar(titleToolbar);
    titleToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
    titleToolbar.setNavigationOnClickListener(new FinishActivityOnClickListener(this));
    shareUrl.setText(suggestedUrl);

    // Only the copy-link phrase is colored, from index 0 to its full length; the message appended
    // after it keeps default styling. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out
    // of the span.
    spannableCopyLink.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 0, spannableCopyLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    spannableStringBuilder.append(spannableCopyLink);
    spannableStringBuilder.append(spannableCopyMessage);

    copyTextFromHyperlink.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);

    // One listener instance serves both the instruction text and the button, so tapping either one
    // copies the link.
    View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        copyLinkAndShowMessage(v);
      }
    };
    copyTextFromHyperlink.setOnClickListener(clickListener);
    copyButton.setOnClickListener(clickListener);
  }

  private void copyLinkAndShowMessage(View v) {
    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText(EXTRA_SHARE_URL, suggestedUrl);
    clipboard.setPrimaryClip(clip);
    // The Snackbar is anchored to the tapped view, so it appears in that view's enclosing layout.
    Snackbar.make(v, R.string.copy_message, Snackbar.LENGTH_LONG).show();
  }
}
