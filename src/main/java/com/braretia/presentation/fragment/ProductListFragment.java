/*
 * Shows a paged list of products in a recycler view, wired to an injected presenter through the
 * ProductListView callbacks. Injection runs in onAttach and views are bound in onCreateView; init
 * then hooks the adapter, scroll paging and swipe-refresh to the presenter, and either restores
 * its saved state or starts a fetch. On each start the fragment reads query parameters from a
 * host-supplied intent URI, and on the in-sale tab it may show installment success or warning
 * banners. Tapping a product either opens an action dialog (edit mode) or hands the product to the
 * host. The chosen product is kept in a field between a dialog opening and its confirm or share
 * callback.
 */
package com.braretia.presentation.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.evnotra.commons.ui.widget.CircularProgressView;
import com.evnotra.commons.ui.widget.ConfirmDialogFragment;
import com.evnotra.commons.ui.widget.ListDialogFragment;
import com.evnotra.commons.ui.widget.VerticalRecyclerView;
import com.evnotra.commons.ui.widget.gallery.GalleryPhoto;
import com.evnotra.commons.ui.widget.share.App;
import com.evnotra.commons.ui.widget.share.CustomShareDialogFragment;
import com.evnotra.commons.util.AndroidUtils;
import com.evnotra.commons.util.DialogUtils;
import com.evnotra.commons.util.MyLog;
import com.braretia.R;
import com.braretia.analyzer.InstallmentAnalyzer;
import com.braretia.broadcast.OnProductListBroadcastListener;
import com.braretia.broadcast.ProductListBroadcastReceiver;
import com.braretia.data.client.InstallmentClient;
import com.braretia.internal.di.components.ComponentProvider;
import com.braretia.internal.di.components.Talk7Component;
import com.braretia.presentation.adapter.EndlessScrollListener;
import com.braretia.presentation.adapter.ProductListAdapter;
import com.braretia.presentation.model.ProductViewModel;
import com.braretia.presentation.model.filter.ProductListFilter;
import com.braretia.presentation.navigation.Navigator;
import com.braretia.presentation.presenter.OnProductListOptionSelectedListener;
import com.braretia.presentation.presenter.product.ProductListPresenter;
import com.braretia.presentation.view.SimpleDividerItemDecoration;
import com.braretia.utils.analytics.TrackerManager;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

public class ProductListFragment extends Fragment implements ProductListView<ProductViewModel>,
        ProductListAdapter.OnProductClickListener, SwipeRefreshLayout.OnRefreshListener,
        ListDialogFragment.OnClickListItemListener, ConfirmDialogFragment.OnConfirmDialogListener,
        CustomShareDialogFragment.OnCustomShareDialogClickListener, OnProductListBroadcastListener {
    /**
     * Screen name passed to the navigator when opening the direct sale screen from the suggest
     * option.
     */
    private static final String PRODUCT_LIST_SCREEN_NAME = "ProductList";

    /**
     * Argument keys read back in onCreate; ALL_PRODUCTS_TAB is the ViewPager page index selected
     * after a product registration.
     */
    private static final String ARGS_PRODUCT_LIST_FILTER = "args_product_list_filter";
    private static final String ARGS_EDIT_PRODUCT = "edit_product";
    private static final int ALL_PRODUCTS_TAB = 2;

    @Inject
    ProductListAdapter productListAdapter;

    @Inject
    Navigator navigator;

    @Inject
    ProductListPresenter presenter;

	@Inject
	TrackerManager trackerManager;

    @Inject
    InstallmentClient installmentClient;

    /**
     * Key under which the presenter's own Bundle is nested inside the fragment's saved state.
     */
    private final String SAVED_INSTANCE_PRESENTER = "savedInstancePresenter";

    /**
     * This field and the eight below are assigned by the view binder in onCreateView, so they are
     * null before that call.
     */
    VerticalRecyclerView recyclerProduct;

    CircularProgressView progressLoading;

    SwipeRefreshLayout swipeProduct;

    ConstraintLayout cellSuccessMessageContainer;

    TextView cellSuccessMessageText;

    Button cellSuccessMessageButton;

    ConstraintLayout cellWarningMessageContainer;

    Button cellWarningMessageButton;

    TextView cellWarningMessageText;

    /**
     * The action dialog last shown by onProductClick; it is dismissed after an option is picked or
     * after the image-list message.
     */
    private ListDialogFragment listDialogFragment;

    private ProductListBroadcastReceiver productListBroadcastReceiver;

    /**
     * Set only if the host context implements the interface, yet init, serverError and several
     * options dereference it.
     */
    private OnProductSelectedListener onProductSelectedListener;

    /**
     * The product waiting for removal, set by the remove option and read by
     * onConfirmPositiveClick.
     */
    private ProductViewModel productViewModel;

    /**
     * The product waiting to be shared, set by the share option and read by onAppSelected.
     */
    private ProductViewModel productToShare;

    /**
     * True only when the fragment was built with a filter, which makes taps open the action
     * dialog.
     */
    private boolean openEditProduct;

    /**
     * Null for the no-argument factory; init then falls back to IN_SALE.
     */
    private ProductListFilter productListFilter;
    /**
     * Parsed from the URI's adjust parameter; it decides whether the warning banner appears with
     * its undo link.
     */
    private boolean intentInstallmentAdjustValue = false;
    /**
     * Becomes true once an adjust parameter is seen, which makes initMessages show installment
     * banners instead of the promotion.
     */
    private boolean isFromInstallment = false;
    private InstallmentAnalyzer installmentAnalyzer;
    /**
     * Supplied by the host through setProductListIntent; loadInformationFromURL skips its work
     * while this is null.
     */
    private Intent productListIntent;

    /**
     * Builds a fragment with no arguments, so it uses the IN_SALE default, edit mode off and no
     * installment banners.
     */
    public static ProductListFragment newInstance() {
        return new ProductListFragment();
    }

    /**
     * Builds a fragment with a filter and edit mode on, so product taps open the action dialog.
     */
    public static ProductListFragment newInstance(ProductListFilter productListFilter) {
        final ProductListFragment fragment = new ProductListFragment();
        final Bundle args = new Bundle();
        args.putSerializable(ARGS_PRODUCT_LIST_FILTER, productListFilter);
        // Stored as a Serializable Boolean, which onCreate reads back with getBoolean.
        args.putSerializable(ARGS_EDIT_PRODUCT, true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.installmentAnalyzer = new InstallmentAnalyzer();

        // Without arguments the filter stays null and openEditProduct stays false.
        if (getArguments() != null) {
            productListFilter = (ProductListFilter) getArguments().getSerializable(ARGS_PRODUCT_LIST_FILTER);
            openEditProduct = getArguments().getBoolean(ARGS_EDIT_PRODUCT, false);
        }
        // Created once per fragment and unregistered in onDestroy.
        productListBroadcastReceiver = new ProductListBroadcastReceiver(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs here so the presenter, adapter and navigator exist before onCreateView
        // calls init.
        getComponent().inject(this);
        // A host that does not implement the interface leaves the listener null.
        if (context instanceof OnProductSelectedListener) {
            onProductSelectedListener = (OnProductSelectedListener) context;
        }
    }

    /**
     * The host activity must implement ComponentProvider, or this cast throws ClassCastException.
     */
    private Talk7Component getComponent() {
        return ((ComponentProvider<Talk7Component>) getActivity()).getComponent();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
        // The URI is parsed before the banner check, because that parsing sets isFromInstallment
        // and the adjust flag that initMessages reads.
        loadInformationFromURL();

        // The check reads the argument itself rather than the IN_SALE default, so a fragment
        // without arguments never shows banners.
        if (installmentAnalyzer.isAvailable() && getArguments() != null &&
                getArguments().getSerializable(ARGS_PRODUCT_LIST_FILTER) == ProductListFilter.IN_SALE) {
            initMessages();
        }
    }

    /**
     * Switches the host's ViewPager to the all-products page and shows the intent's message, or
     * the default completion text when it has none.
     */
    private void fromProductRegistration() {
        ((ViewPager) getActivity().findViewById(R.id.container)).setCurrentItem(ALL_PRODUCTS_TAB);
        if (productListIntent.hasExtra("message")) {
            Toast.makeText(getContext(), productListIntent.getStringExtra("message"), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), R.string.product_registration_completed, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * For example, the query isFromProductRegistration=1&adjust=true maps both keys: the first
     * switches tabs and the second sets the adjust flag to true and isFromInstallment.
     */
    private void loadInformationFromURL() {
        if (productListIntent != null && productListIntent.hasExtra("uri")) {
            URI uri = URI.create(productListIntent.getStringExtra("uri"));
            if (uri.getQuery() != null) {
                // The query is split naively on & and =, with no decoding of escaped characters.
                String[] pair = uri.getQuery().split("&");
                Map<String,String> mapParams = new LinkedHashMap<>();
                for (String keyPair : pair ) {
                    String[] params = keyPair.split("=");
                    // Pairs without exactly one = are dropped; for example, adjust= or a=b=c never
                    // reach the map.
                    if (params.length == 2) {
                        mapParams.put(params[0], params[1]);
                    }
                }
                if (mapParams.containsKey("isFromProductRegistration")) {
                    fromProductRegistration();
                }
                if (mapParams.containsKey("adjust")) {
                    // Boolean.valueOf returns true only for "true" in any letter case; any other
                    // value gives false, though isFromInstallment is still set.
                    intentInstallmentAdjustValue = Boolean.valueOf(mapParams.get("adjust"));
                    isFromInstallment = true;
                }
            }
            // The uri extra is removed after parsing, so a later onStart does not switch tabs or
            // show the toast again.
            productListIntent.removeExtra("uri");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver may be null if onCreate never ran.
        if (productListBroadcastReceiver != null) {
            productListBroadcastReceiver.unregister();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_list_product, container, false);
        // The views must be bound before the banner containers are hidden and init runs.
        ButterKnife.bind(this, view);
        // Both banners start hidden, and onStart's initMessages decides later whether to show one.
        this.cellSuccessMessageContainer.setVisibility(View.GONE);
        this.cellWarningMessageContainer.setVisibility(View.GONE);
        init(savedInstanceState);
        return view;
    }

    public void setProductListIntent(Intent intent) {
        this.productListIntent = intent;
    }

    /**
     * An installment deep link takes priority; otherwise the promotion shows only when the
     * analyzer allows it.
     */
    private void initMessages() {
        if (isFromInstallment) {
            // Loading the accepted installment is only requested here; the banners are drawn right
            // away without waiting for it.
            installmentClient.loadHasAcceptedInstallment();
            initInstallmentMessages();
        } else if (installmentAnalyzer.canShow(true)) {
            initPromotionalMessage();
        }
    }

    /**
     * Shows the warning container as a promotion: the close button hides it, and tapping the
     * container opens the installment web view.
     */
    private void initPromotionalMessage() {
        this.cellWarningMessageContainer.setVisibility(View.VISIBLE);

        Spannable spannableText = new SpannableString(getString(R.string.installment_promotional_message));

        // The bold range runs from 0 to the length of a separate bold string, so the promotional
        // message is expected to begin with that text.
        spannableText.setSpan(
                new StyleSpan(Typeface.BOLD), 0,
                getString(R.string.installment_promotional_message_bold).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        this.cellWarningMessageText.setText(spannableText);

        this.cellWarningMessageButton.setOnClickListener(view ->
            this.cellWarningMessageContainer.setVisibility(View.GONE)
        );

        // The listener is on the whole container, so any tap on it that the close button does not
        // catch navigates.
        this.cellWarningMessageContainer.setOnClickListener(view ->
            this.navigator.navigateToInstallmentWebView(getContext())
        );
    }

    /**
     * Always shows the success banner; the warning banner with an undo link appears only when the
     * adjust parameter was true.
     */
    private void initInstallmentMessages() {
        this.cellSuccessMessageContainer.setVisibility(View.VISIBLE);
        this.cellSuccessMessageText.setText(getString(R.string.installment_msg_success));

        this.cellSuccessMessageButton.setOnClickListener(view ->
            this.cellSuccessMessageContainer.setVisibility(View.GONE)
        );

        if (intentInstallmentAdjustValue) {
            this.cellWarningMessageContainer.setVisibility(View.VISIBLE);
            Spannable spannableText = new SpannableString(getString(R.string.installment_msg_warning_with_link));
            // The clickable range starts where the plain warning text ends and runs to the end of
            // the linked text. If the plain text were 40 characters and the linked text 60,
            // characters 40 to 59 would be tappable.
            spannableText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());

                    alertDialog.setTitle(R.string.installment_undo_adjustment_title);
                    alertDialog.setMessage(R.string.installment_undo_adjustment_message);
                    alertDialog.setPositiveButton(R.string.ok, (dialog, which) -> {
                        // On success the warning banner is hidden, since the adjustment it warns
                        // about was undone; on failure it stays up and only a toast is shown.
                        installmentClient.undoAdjustmentInstallment(new InstallmentClient.UndoAdjustmentCallback() {
                            @Override
                            public void onSuccess() {
                                Toast toast = Toast.makeText(getContext(), R.string.installment_undo_adjustment_success, Toast.LENGTH_LONG);
                                toast.show();
                                cellWarningMessageContainer.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure() {
                                Toast toast = Toast.makeText(getContext(), R.string.installment_undo_adjustment_failure, Toast.LENGTH_LONG);
                                toast.show();
                            }
                        });
                    });
                    alertDialog.setNegativeButton(R.string.cancel, (dialog, which) -> {
                        dialog.dismiss();
                    });

                    alertDialog.show();
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the span's link colour from the superclass but drops the underline.
                    ds.setUnderlineText(false);
                }
            }, getString(R.string.installment_msg_warning).length(),
                getString(R.string.installment_msg_warning_with_link).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.cellWarningMessageText.setText(spannableText);
            // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
            this.cellWarningMessageText.setMovementMethod(LinkMovementMethod.getInstance());
            this.cellWarningMessageText.setHighlightColor(getResources().getColor(R.color.link_installment_warning));
            this.cellWarningMessageButton.setOnClickListener(view ->
                    this.cellWarningMessageContainer.setVisibility(View.GONE)
            );
        } else {
            this.cellWarningMessageContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Relies on injection having run in onAttach and on views being bound; presenter.onCreate runs
     * after setView so the presenter has its view.
     */
    private void init(Bundle savedInstanceState) {
        recyclerProduct.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        // Scrolling near the end of the list calls the presenter's endless callback to fetch the
        // next page.
        recyclerProduct.addOnScrollListener(new EndlessScrollListener(presenter.getEndlessCallback()));
        productListAdapter.setOnProductClickListener(this);
        recyclerProduct.setAdapter(productListAdapter);
        presenter.setView(this);
        presenter.onCreate();
        // The host must implement OnProductSelectedListener here, since its current query is read
        // without a null check.
        presenter.setCurrentQuery(onProductSelectedListener.getCurrentQuery());
        presenter.setProductListFilter(productListFilter == null ? ProductListFilter.IN_SALE : productListFilter);
        // After recreation the presenter restores its saved state instead of fetching again, so no
        // new request is made.
        if (savedInstanceState != null) {
            presenter.restorePresenterState(savedInstanceState.getBundle(SAVED_INSTANCE_PRESENTER));
        } else {
            presenter.findProducts();
        }
        swipeProduct.setOnRefreshListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter's state is nested under its own key and read back in init.
        outState.putBundle(SAVED_INSTANCE_PRESENTER, presenter.getPresenterState());
    }

    @Override
    public void renderList(ArrayList<ProductViewModel> items) {
        productListAdapter.addProducts(items);
    }

    @Override
    public void showProgress() {
        // Progress is shown as a loading row in the adapter, while hideProgress hides the separate
        // spinner and the swipe indicator.
        productListAdapter.addLoading();
    }

    @Override
    public void hideProgress() {
        progressLoading.setVisibility(View.GONE);
        swipeProduct.setRefreshing(false);
    }

    @Override
    public void renderEmptyState() {
        productListAdapter.emptyState();
    }

    @Override
    public void renderEmptySearch() {
        productListAdapter.emptySearch();
    }

    @Override
    public void onFetchedProductImages(String productEditUrl, ArrayList<GalleryPhoto> images) {
        navigator.productEditDetailsUrl(getActivity(), productEditUrl, images);
    }

    @Override
    public void onProductImagesListMessage(String message) {
        // The action dialog is dismissed before the message is shown, and state loss is allowed so
        // this also works after onSaveInstanceState.
        DialogUtils.dismissAllowingStateLoss(listDialogFragment);
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public Activity getActivityForView() {
        return getActivity();
    }

    @Override
    public void serverError() {
        onProductSelectedListener.showErrorView();
    }

    @Override
    public void onProductClick(ProductViewModel product) {
        // In edit mode an existing dialog found by its tag is reused, otherwise a new one is built
        // from the presenter's action list for this product.
        if (openEditProduct) {
            listDialogFragment = (ListDialogFragment) getFragmentManager()
                                    .findFragmentByTag(ListDialogFragment.class.getCanonicalName());
            if (listDialogFragment == null) {
                listDialogFragment = new ListDialogFragment.Builder()
                        .setList(presenter.getActionDialogList(getContext(), product))
                        .build();
            }
            listDialogFragment.show(getChildFragmentManager(), ListDialogFragment.class.getCanonicalName());
            // The product is attached to the dialog as its tag; onClickItem later casts the item
            // it receives to ProductViewModel.
            listDialogFragment.setTag(product);
        } else {
            onProductSelectedListener.onProductSelected(product);
        }
    }

    @Override
    public void onSearchClearResults() {
        productListAdapter.clearProducts();
    }

    /**
     * The adapter is cleared before reloading, so the refreshed results are not appended to the
     * old rows.
     */
    @Override
    public void onRefresh() {
        productListAdapter.clearProducts();
        presenter.reloadData();
    }

    @Override
    public void onClickItem(int position, Object item) {
        ProductViewModel productViewModel = (ProductViewModel) item;
        // The presenter maps the chosen position to one of the callbacks below; the dialog is
        // dismissed only after that dispatch returns.
        presenter.onProductOptionSelected(position, productViewModel, new OnProductListOptionSelectedListener() {
            @Override
            public void onEdit(ProductViewModel product) {
                navigator.productEditDetailsUrl(getContext(), product.getProductEditDetailsUrl());
            }

            @Override
            public void onCopy(ProductViewModel product) {
                AndroidUtils.copyText(getContext(), product.getTitle(), product.getProductUrl());
                Toast.makeText(getContext(), R.string.copied_link, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onShow(ProductViewModel product) {
                onProductSelectedListener.onProductSelected(product);
            }

            @Override
            public void onSuggest(ProductViewModel product) {
                // The product is marked selected before it is passed to the direct sale screen.
                product.setSelected(true);
                navigator.navigateToDirectSaleActivityWithProduct(getActivity(), PRODUCT_LIST_SCREEN_NAME, product);
            }

            @Override
            public void onRemove(ProductViewModel product) {
                // Saved so that onConfirmPositiveClick knows which product to remove once the user
                // confirms.
                ProductListFragment.this.productViewModel = product;
                final ConfirmDialogFragment dialog = new ConfirmDialogFragment.Builder(getContext())
                        .setMessage(getString(R.string.are_you_sure_to_remove_product, product.getTitle()))
                        .setPositiveButtonText(R.string.delete)
                        .setNegativeButtonText(R.string.cancel)
                        .build();
                dialog.show(getChildFragmentManager(), ConfirmDialogFragment.class.getCanonicalName());
            }

			@Override
			public void onShare(ProductViewModel product) {
				// Saved for onAppSelected, which builds the shared text from this product's URL.
				productToShare = product;
                final CustomShareDialogFragment dialog = new CustomShareDialogFragment.Builder()
                        .withTitle(getString(R.string.share_product))
                        .build();
                dialog.show(getChildFragmentManager(), CustomShareDialogFragment.class.getCanonicalName());
			}

            @Override
            public void onAdvertisement(ProductViewModel product) {
                onProductSelectedListener.onAdvertisement(product.getAdvertisementUrl());
            }
        });
        DialogUtils.dismissAllowingStateLoss(listDialogFragment);
    }

    @Override
    public void onConfirmPositiveClick() {
        // Guards against a confirm arriving before any remove option was chosen.
        if (productViewModel == null) {
            return;
        }
        presenter.remove(productViewModel);
        productListAdapter.removeItemAndNotify(productViewModel);
    }

    @Override
    public void onConfirmNegativeClick() {
        // NOP
    }

    @Override
    public void onAppSelected(App app) {
        final String appPackage = app.getAppPackage();
        // Builds the shared text from the product URL and the chosen app's package; productToShare
        // must already be set by the share option.
        String originalText = getString(R.string.share_origin_format_no_text, productToShare.getProductUrl(), appPackage);
        try {
            startActivity(app.share(originalText, getContext()));
            // Tracking runs only if the share activity starts; a ClassNotFoundException from
            // app.share skips it and is only logged.
            trackerManager.trackShareProduct(appPackage, productToShare.getProductUrl());
        } catch (ClassNotFoundException exception) {
            MyLog.error(exception);
        }
    }

    @Override
    public void showShareContainer() {
        // NOP
    }

    @Override
    public void hideShareContainer() {
        // NOP
    }

    @Override
    public void goToLogin() {
        // NOP
    }

    /**
     * The host activity must implement this interface: it receives selections, advertisement URLs
     * and server errors, and supplies the search query.
     */
    public interface OnProductSelectedListener {
        void onProductSelected(ProductViewModel product);
        void showErrorView();
        String getCurrentQuery();
        void onAdvertisement(String advertisementUrl);
    }

}
