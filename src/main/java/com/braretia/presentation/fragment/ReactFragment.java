/*
 * Base for fragments whose whole content is a React Native module. Subclasses name the module and
 * supply its launch options. onCreateView, which is final, inflates a shared layout, binds the
 * root view and starts that module with the injected instance manager. Back presses the module
 * does not consume are passed on to the hosting Activity.
 */
package com.braretia.presentation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.braretia.R;

import javax.inject.Inject;

/**
 * super abstrata generica para fragments que chamam react native activities
 */
abstract public class ReactFragment extends Fragment implements DefaultHardwareBackBtnHandler {
  @BindView(R.id.container) ReactRootView reactRootView;
  /**
   * Nothing in this class performs the injection, so a subclass or the host must inject it before
   * onCreateView runs.
   */
  @Inject ReactInstanceManager reactInstanceManager;

  @Override public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_react, null);
    ButterKnife.bind(this, view);
    // Both abstract methods are called here, during view creation, so any subclass state they read
    // must be ready by then.
    reactRootView.startReactApplication(reactInstanceManager, getComponentName(), getLaunchOptions());
    return view;
  }

  @Override public void onDestroyView() {
    // Dereferenced without a null check, so this assumes onCreateView has run and bound the view.
    reactRootView.unmountReactApplication();
    super.onDestroyView();
  }

  @Override public void invokeDefaultOnBackPressed() {
    // Invoked when the React module leaves a back press unhandled, and hands it to the Activity's
    // own back handling.
    getActivity().onBackPressed();
  }

  /**
   * parametros a serem chamados na chamada da react native activity
   */
  abstract protected Bundle getLaunchOptions();

  /**
   * nome da react native activity a ser acessada
   */
  abstract protected String getComponentName();
}
