/*
 * Shows the login verification screen as a React Native component inside a ReactRootView. onCreate
 * injects the ReactInstanceManager. onCreateView inflates the layout, binds content, reads the
 * LoginVerification extra from the host activity's intent and starts LoginVerificationScreen with
 * its two URLs. onDestroyView unmounts the component and releases the bindings.
 */
package com.braretia.presentation.activity.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.braretia.R;
import com.braretia.model.login.LoginVerification;
import com.braretia.presentation.Talk7Application;

import javax.inject.Inject;

public class LoginVerificationFragment extends Fragment {

    @Inject
    ReactInstanceManager reactInstanceManager;

    @BindView(R.id.content)
    ReactRootView content;

    private Unbinder unbinder;

    public LoginVerificationFragment() {
    }

    public static LoginVerificationFragment newInstance() {
        return new LoginVerificationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, which comes before onCreateView, where the manager is first
        // needed.
        Talk7Application.getApplication().getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_login_verification, container, false);
        // Binding must come before any use of content, and the Unbinder is kept so onDestroyView
        // can release it.
        unbinder = ButterKnife.bind(this, view);
        content.unmountReactApplication();
        final Bundle args = new Bundle();
        // The buyer's sign-up pages from the login reply are the screen's initial props.
        LoginVerification loginVerification = (LoginVerification) getActivity().getIntent()
                .getSerializableExtra(LoginVerificationActivity.EXTRA_LOGIN_VERIFICATION);
        // The host intent must carry the LoginVerification extra, because its getters are called
        // on it directly.
        args.putString("subscribeFormUrl", loginVerification.getSubscribeFormUrl());
        args.putString("landingPageUrl", loginVerification.getLandingPageUrl());
        // The name must match the component registered on the JS side.
        content.startReactApplication(reactInstanceManager, "LoginVerificationScreen", args);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unmounting happens while content is still bound, because after unbind the field is null.
        content.unmountReactApplication();
        unbinder.unbind();
        super.onDestroyView();
    }
}
