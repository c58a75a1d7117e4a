/*
 * One-method callback for a more-information click.
 */
package com.braretia.presentation.fragment;

public interface OnTalk7BetaListener {
  void onMoreInformationClick();
}
