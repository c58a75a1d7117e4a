/*
 * Shows an order list as a web page inside a pull-to-refresh layout. The fragment's arguments
 * carry a filter string and a sub-filter. Building the view binds the views, injects the domain
 * and adds a new web view that loads a URL built from those arguments. A refresh gesture or an OK
 * result from the shipping screen reloads that URL. The scroll position decides whether
 * pull-to-refresh is enabled, and a finished page load stops the spinner.
 */
package com.braretia.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnotra.commons.webview.CustomWebView;
import com.braretia.R;
import com.braretia.infra.Talk7Domain;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.ShippingWebViewActivity;
import com.braretia.presentation.model.filter.OrderSubFilter;

import javax.inject.Inject;

public class OrderListFragment extends Fragment
    implements SwipeRefreshLayout.OnRefreshListener, ViewTreeObserver.OnScrollChangedListener, CustomWebView.OnPageChangeStateListener {

  public static final String ORDER_FILTER_URL = "ORDER_FILTER_URL";
  public static final String ORDER_SUB_FILTER = "ORDER_SUB_FILTER";

  @Inject Talk7Domain talk7Domain;

  @BindView(R.id.pull_to_refresh) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.container) FrameLayout webViewContent;
  @BindView(R.id.progressBar) ProgressBar progressBar;

  private OnOrderListListener listener;
  private CustomWebView customWebView;

  public static OrderListFragment newInstance(String orderFilter, OrderSubFilter orderSubFilter) {
    OrderListFragment orderListFragment = new OrderListFragment();
    Bundle arguments = new Bundle();
    arguments.putSerializable(ORDER_FILTER_URL, orderFilter);
    arguments.putSerializable(ORDER_SUB_FILTER, orderSubFilter);
    orderListFragment.setArguments(arguments);
    return orderListFragment;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The host must implement the listener, and any other context fails here. For example, a
    // context of class MainActivity gives the message "Class MainActivity must implement" followed
    // by the listener's full class name.
    if (context instanceof OnOrderListListener) {
      listener = ((OnOrderListListener) context);
    } else {
      throw new IllegalArgumentException(
          String.format("Class %s must implement " + OnOrderListListener.class.getName(), context.getClass().getSimpleName()));
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_list_order, container, false);
    ButterKnife.bind(this, view);
    // Injection has to come before the web view is created below, because getUrl reads
    // talk7Domain.
    Talk7Application.getApplication().getComponent().inject(this);
    swipeRefreshLayout.setOnRefreshListener(this);
    setUpProgressBar();
    webViewContent.addView(getCustomWebView());
    return view;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both the OK result and the reload request code are required; any other result leaves the
    // page as it is.
    if (resultCode == Activity.RESULT_OK && requestCode == ShippingWebViewActivity.REQUEST_CODE_RELOAD_DATA){
      onRefresh();
    }
  }

  private CustomWebView getCustomWebView() {
    customWebView = new CustomWebView(getActivity());
    customWebView.setOnPageChangeStateListener(this);
    customWebView.getViewTreeObserver().addOnScrollChangedListener(this);
    customWebView.loadUrl(getUrl());
    return customWebView;
  }

  @Override public void onDestroyView() {
    // The scroll listener is removed and the web view destroyed before the superclass tears the
    // view down, so no scroll callback reaches this fragment after its views are gone.
    if (customWebView != null) {
      customWebView.getViewTreeObserver().removeOnScrollChangedListener(this);
      webViewContent.removeView(customWebView);
      customWebView.destroy();
    }
    super.onDestroyView();
  }

  private void setUpProgressBar() {
    progressBar.getIndeterminateDrawable()
        .setColorFilter(getResources().getColor(R.color.progress_bar), PorterDuff.Mode.SRC_IN);
    if (listener != null) {
      listener.setProgressBar(progressBar);
    }
  }

  private String getUrl() {
    // Returns the empty string when no sub-filter was stored. Otherwise the parts are joined
    // without separators. For example, domain URL "D/", filter "open" and query string "?p=1" give
    // "D/seller/list/order/open?p=1".
    OrderSubFilter orderSubFilter = (OrderSubFilter)getArguments().getSerializable(ORDER_SUB_FILTER);
    if(orderSubFilter != null) {
      return String.format("%sseller/list/order/%s%s",
        talk7Domain.getUrl(),
        getArguments().getString(ORDER_FILTER_URL),
        orderSubFilter.getQueryString());
    }
    return "";
  }

  @Override public void onRefresh() {
    // With no URL there is nothing to load, so the spinner is stopped here; otherwise
    // onPageFinished stops it once the page loads.
    if (!TextUtils.isEmpty(getUrl())) {
      customWebView.loadUrl(getUrl());
    } else {
      swipeRefreshLayout.setRefreshing(false);
    }
  }

  @Override public void onScrollChanged() {
    // Pull-to-refresh works only while the page is scrolled to the top, so scrolling back up
    // inside the page does not trigger a reload.
    swipeRefreshLayout.setEnabled((customWebView.getScrollY() == 0));
  }

  @Override public void onPageStarted() {
    // Nothing to do.
  }

  @Override public void onPageFinished() {
    swipeRefreshLayout.setRefreshing(false);
  }

  public interface OnOrderListListener {
    void setProgressBar(ProgressBar progressBar);
  }
}
