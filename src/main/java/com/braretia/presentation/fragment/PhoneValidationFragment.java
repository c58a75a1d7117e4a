/*
 * Runs a phone validation screen through ReactFragment. Its launch options carry a phone number,
 * the server URL, a session string and the SMS send and verify paths. Dependencies are injected
 * when the fragment attaches.
 */
package com.braretia.presentation.fragment;

import android.content.Context;
import android.os.Bundle;

import com.braretia.infra.CookieManager;
import com.braretia.infra.Talk7Domain;
import com.braretia.internal.di.components.ComponentProvider;
import com.braretia.internal.di.components.Talk7Component;

import javax.inject.Inject;

public class PhoneValidationFragment extends ReactFragment {
  private static final String ARGS_PHONE = "phone";

  @Inject Talk7Domain talk7Domain;
  @Inject CookieManager cookieManager;

  public static PhoneValidationFragment newInstance(String phone) {
    PhoneValidationFragment phoneValidationFragment = new PhoneValidationFragment();
    Bundle args = new Bundle();
    // A null phone is stored as an empty string, so the launch options get an empty phone rather
    // than null.
    args.putString(ARGS_PHONE, phone != null ? phone : "");
    phoneValidationFragment.setArguments(args);
    return phoneValidationFragment;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Injection happens only when the context provides a component, and that component must be a
    // Talk7Component or the cast throws.
    if (context instanceof ComponentProvider) {
      ((Talk7Component) ((ComponentProvider) context).getComponent()).inject(this);
    }
  }

  @Override protected Bundle getLaunchOptions() {
    Bundle initialProperties = new Bundle();
    initialProperties.putString("url", talk7Domain.getReactNativeFormattedUrl());
    // The session value is the two cookie values joined by ";", for example "abc;xyz".
    initialProperties.putString("sessionId", String.format("%s;%s", cookieManager.getJSessionWithoutKey(), cookieManager.getAWSELB()));
    initialProperties.putString("sendPath", "api/1/sms/send");
    initialProperties.putString("verifyPath", "api/1/sms/verify");
    initialProperties.putString("phone", getArguments().getString(ARGS_PHONE));
    return initialProperties;
  }

  @Override protected String getComponentName() {
    return "PhoneValidationNumberContainer";
  }
}
