/*
 * Shows the next registration step in a CustomWebView and hands back-button and exit-confirmation
 * handling to an injected NextStepsPresenter. The host activity supplies the URLs, the web code
 * and the progress bar, and receives the presenter as its back listener. Order matters: onAttach
 * stores the host listeners, and onCreateView binds the views, injects the fields, builds the web
 * view and only then connects presenter, view and web view. Confirming the exit dialog removes the
 * product by its web code and then asks the host to go back.
 */
package com.braretia.presentation.productregistration;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnotra.commons.ui.widget.ConfirmDialogFragment;
import com.evnotra.commons.webview.CustomWebView;
import com.braretia.R;
import com.braretia.infra.Talk7Domain;
import com.braretia.presentation.Talk7Application;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class NextStepsFragment extends Fragment implements CustomWebView.OnPageChangeStateListener, NextStepsPresenter.View, ConfirmDialogFragment.OnConfirmDialogListener {

    /**
     * Container the CustomWebView is added into; it is set by ButterKnife.bind and nulled by the
     * binder's unbind.
     */
    @BindView(R.id.container) FrameLayout webViewContent;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    @Inject
    Talk7Domain talk7Domain;
    @Inject
    NextStepsPresenter nextStepsPresenter;

    /**
     * Created in onCreateView and shared with the presenter; it stays null until then, which
     * onPause checks for.
     */
    private CustomWebView customWebView;
    private OnProductRegistrationListener onProductRegistrationListener;
    private OnNextStepsFragmentListener onNextStepsFragmentListener;
    private OnSetupToolbarListener onSetupToolbarListener;

    public static NextStepsFragment newInstance() {
        return new NextStepsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement both OnProductRegistrationListener and
        // OnNextStepsFragmentListener, or attaching throws IllegalArgumentException naming the
        // host's simple class name.
        if (!(context instanceof OnProductRegistrationListener)) {
            throw new IllegalArgumentException(String.format("Class %s must implement " + OnProductRegistrationListener.class.getName()
                    , context.getClass().getSimpleName()));
        }
        this.onProductRegistrationListener = (OnProductRegistrationListener) context;
        // Optional; when the host does not implement it, the field stays null and onViewCreated
        // skips the toolbar setup.
        if (context instanceof OnSetupToolbarListener) {
            this.onSetupToolbarListener = (OnSetupToolbarListener) context;
        }

        if (!(context instanceof OnNextStepsFragmentListener)) {
            throw new IllegalArgumentException(String.format("Class %s must implement " + OnNextStepsFragmentListener.class.getName()
                    , context.getClass().getSimpleName()));
        }

        this.onNextStepsFragmentListener = (OnNextStepsFragmentListener) context;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (customWebView != null) {
            // Closes any open prompt of the web view when pausing; the null check covers the case
            // where no web view was created.
            customWebView.dismissPrompt();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_registration_webview_fragment, container, false);
        ButterKnife.bind(this, view);
        // Injection must come before the presenter calls below, which need nextStepsPresenter to
        // be set.
        Talk7Application.getApplication().getComponent().inject(this);

        setUpProgressBar();

        customWebView = getCustomWebView();
        webViewContent.addView(customWebView);

        // The host receives the presenter itself (getOnBackPressedListener returns this), so the
        // host's back presses reach the web view through the presenter.
        onNextStepsFragmentListener.setOnBackPressedListener(nextStepsPresenter.getOnBackPressedListener());
        nextStepsPresenter.setView(this);
        // The presenter calls canGoBack on this web view without a null check, so it must be
        // handed over before the first back press.
        nextStepsPresenter.setCustomWebView(customWebView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (onSetupToolbarListener != null) {
            onSetupToolbarListener.onSetupToolbarBack();
        }
    }

    @Nonnull
    private CustomWebView getCustomWebView() {
        // Loading starts right away, so the host must already know its URLs when the view is
        // created.
        CustomWebView customWebView = new CustomWebView(getActivity());
        customWebView.setOnPageChangeStateListener(this);
        customWebView.setPromptTitle(R.string.create_new_collection);
        customWebView.setPromptHint(R.string.collection_name);
        customWebView.loadUrl(getUrl());
        return customWebView;
    }

    private String getUrl() {
        // The edit URL wins when it is non-empty; TextUtils.isEmpty treats null and empty alike,
        // so a null edit URL falls back to the next-step URL. The host getter is called twice.
        if (!TextUtils.isEmpty(getEditProductDataUrl())) {
            return getEditProductDataUrl();
        } else {
            return getNextStepUrl();
        }
    }

    private void setUpProgressBar() {
        // SRC_IN keeps the spinner's shape but replaces its colour with progress_bar; the tinted
        // bar is then shared with the host.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.progress_bar), PorterDuff.Mode.SRC_IN);
        if (onProductRegistrationListener != null) {
            onProductRegistrationListener.setProgressBar(progressBar);
        }
    }

    private String getEditProductDataUrl() {
        return onProductRegistrationListener.getEditProductDetailsUrl();
    }

    private String getNextStepUrl() {
        return onProductRegistrationListener.getNextStepUrl();
    }

    /**
     * Page start and finish events are accepted but trigger nothing here.
     */
    @Override
    public void onPageStarted() {
    }

    @Override
    public void onPageFinished() {
    }

    @Override
    public void showConfirmExitDialog(int title, int message) {
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment.Builder(getActivity())
            .setTitle(title)
            .setMessage(message)
            .build();
        // Shown through the child fragment manager with the dialog class name as tag; this
        // fragment implements the dialog's listener interface to receive the user's choice.
        confirmDialogFragment.show(getChildFragmentManager(), confirmDialogFragment.getClass().getName());
    }

    @Override
    public void onConfirmPositiveClick() {
        // The product is removed using the host's web code before the host is asked to go back.
        this.nextStepsPresenter.removeProduct(onProductRegistrationListener.getWebCode());
        onNextStepsFragmentListener.goBack();
    }

    /**
     * Cancelling leaves both the page and the product unchanged.
     */
    @Override
    public void onConfirmNegativeClick() {

    }

    /**
     * Callbacks the host activity must implement; onAttach enforces this.
     */
    public interface OnNextStepsFragmentListener {

        void goBack();

        void setOnBackPressedListener(OnBackPressedListener onBackPressedListener);
    }
}
