/*
 * Dialog that introduces the widget feature and reports what the user does with it. show displays
 * the dialog only when TutorialWidgetManager allows it, recording the display time and sending a
 * tracking event first. open dismisses the dialog, tracks the event and navigates to the
 * activation screen; close tracks the event and dismisses.
 */
package com.braretia.presentation.fragment.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.braretia.R;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.utils.analytics.TrackerManager;
import com.braretia.utils.analytics.TrackerWidget;

import javax.inject.Inject;

public class TutorialWidgetFragment extends DialogFragment {

  @Inject
  Navigator navigator;

  @Inject
  TutorialWidgetManager manager;

  @Inject
  TrackerWidget trackerWidget;

  @Inject
  protected TrackerManager trackerManager;

  public TutorialWidgetFragment() {
    // Injection runs in the constructor, so the fields are set before show is called; show needs
    // manager and trackerManager before any view exists.
    Talk7Application.getApplication().getComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tutorial_dialog, container, true);
    ButterKnife.bind(this, view);
    return view;
  }

  // Bound to R.id.btn_open_widget by TutorialWidgetFragment$$ViewBinder
  void open() {
    // Dismisses first, then sends the open event with ONBOARDING as its origin, then starts the
    // next screen from the host activity.
    dismiss();
    trackerManager.send(trackerWidget.trackOpenTalk7PermissionScreenFrom(TrackerWidget.ScreenOrigin.ONBOARDING));
    navigator.navigateToTalk7OnWhatsAppActivity(getActivity());
  }

  // Bound to R.id.btn_close by TutorialWidgetFragment$$ViewBinder
  void close() {
    trackerManager.send(trackerWidget.trackTalk7WidgetOnboardingClosed());
    // dismissAllowingStateLoss lets close run even after the host has saved its state, where a
    // plain dismiss would throw.
    dismissAllowingStateLoss();
  }

  public void show(FragmentManager manager) {
    // this.manager is the tutorial manager; the parameter manager is the fragment manager handed
    // to super.show. The show time is stored before the dialog is added, and the class's canonical
    // name is used as the fragment tag.
    if(this.manager.shouldShow()) {
      this.manager.show();
      trackerManager.send(trackerWidget.trackTalk7WidgetOnboardingShowed());
      super.show(manager, TutorialWidgetFragment.class.getCanonicalName());
    }
  }
}
