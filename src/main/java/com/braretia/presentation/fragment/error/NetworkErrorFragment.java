package com.braretia.presentation.fragment.error;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evnotra.commons.interfaces.OnNetworkFailedListener;
import com.braretia.R;

/**
 * No-connection screen. "Try again" goes to the host: a full-screen error host gets
 * onTryAgainClick, a web page host gets onRetryConnection, any other host is closed.
 */
public class NetworkErrorFragment extends Fragment {

  OnServerErrorFragmentListener onServerErrorFragmentListener;

  OnNetworkFailedListener onNetworkFailedListener;

  public static NetworkErrorFragment newInstance() {
    return new NetworkErrorFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof OnServerErrorFragmentListener) {
      onServerErrorFragmentListener = (OnServerErrorFragmentListener) context;
    }
    if (context instanceof OnNetworkFailedListener) {
      onNetworkFailedListener = (OnNetworkFailedListener) context;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_commons_network_failed, container, false);
    v.findViewById(R.id.commons_btn_try_again).setOnClickListener(view -> tryAgain());
    return v;
  }

  public void tryAgain() {
    if (onServerErrorFragmentListener != null) {
      onServerErrorFragmentListener.onTryAgainClick();
    } else if (onNetworkFailedListener != null) {
      onNetworkFailedListener.onRetryConnection();
    } else {
      getActivity().finish();
    }
  }

  /**
   * Same callback as the server error screen's, so one host can serve both error fragments.
   */
  public interface OnServerErrorFragmentListener extends ServerErrorFragment.OnServerErrorFragmentListener {
  }
}
