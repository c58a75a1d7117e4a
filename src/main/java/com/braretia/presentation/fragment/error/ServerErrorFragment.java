/*
 * Shows the internal-error layout and turns a tap on its try-again button into a retry request.
 * onAttach takes the host as the listener when the host implements the interface. tryAgain then
 * notifies that listener or, when there is none, closes the host activity.
 */
package com.braretia.presentation.fragment.error;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.braretia.R;

import java.io.Serializable;

public class ServerErrorFragment extends Fragment {

  OnServerErrorFragmentListener onServerErrorFragmentListener;

  public static ServerErrorFragment newInstance() {
    return new ServerErrorFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that does not implement the listener leaves the field null, and tryAgain then
    // finishes the activity instead.
    if (context instanceof OnServerErrorFragmentListener) {
      onServerErrorFragmentListener = (OnServerErrorFragmentListener) context;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
      savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View v = inflater.inflate(R.layout.fragment_internal_error, container, false);
    ButterKnife.bind(this, v);
    return v;
  }

  // Bound to R.id.try_again by ServerErrorFragment$$ViewBinder
  public void tryAgain() {
    if (onServerErrorFragmentListener != null) {
      onServerErrorFragmentListener.onTryAgainClick();
    } else {
      getActivity().finish();
    }
  }

  public interface OnServerErrorFragmentListener extends Serializable {
    void onTryAgainClick();
  }
}
