/*
 * Shows a store header: an avatar, a name and a pluralised product count taken from a user
 * profile. onCreate builds a component tied to this fragment, once, and injects the presenter.
 * onCreateView binds the views, and onViewCreated asks the presenter for the profile. The
 * presenter answers through setProfile, which fills the views only while the fragment is added.
 * attachOn places the fragment in a container, reusing one already registered under its tag.
 */
package com.braretia.presentation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braretia.R;
import com.braretia.internal.di.components.DaggerStoreHeaderComponent;
import com.braretia.internal.di.components.StoreHeaderComponent;
import com.braretia.internal.di.modules.StoreHeaderModule;
import com.braretia.model.user.Profile;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.presenter.StoreHeaderPresenter;
import com.braretia.presentation.presenter.StoreHeaderView;

import javax.inject.Inject;

public class StoreHeaderFragment extends Fragment implements StoreHeaderView {

  @BindView(R.id.store_image) SimpleDraweeView storeImage;
  @BindView(R.id.store_title) TextView storeTitle;
  @BindView(R.id.product_quantity) TextView productQuantity;
  @Inject StoreHeaderPresenter presenter;
  /**
   * Cached so that later calls to createComponent return the same graph instead of building a new
   * one.
   */
  private StoreHeaderComponent component;

  public static StoreHeaderFragment newInstance() {
    return new StoreHeaderFragment();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection happens in onCreate, so the presenter exists before onViewCreated uses it.
    createComponent().inject(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflated with attachToRoot set to false, because the fragment manager adds the returned view
    // to the container itself.
    View view = inflater.inflate(R.layout.fragment_store_header, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Requested after bind, so the views are set by the time the presenter calls back.
    presenter.getProfile();
  }

  public static void attachOn(int viewId, FragmentManager fragmentManager) {
    // The canonical class name serves as the tag, so a fragment placed by an earlier attachOn is
    // found and reused.
    String tag = StoreHeaderFragment.class.getCanonicalName();
    Fragment fragment = fragmentManager.findFragmentByTag(tag);
    if (fragment == null) {
      fragment = StoreHeaderFragment.newInstance();
    }
    // replace removes whatever is in viewId and commits asynchronously, so the fragment is not
    // attached when this method returns.
    fragmentManager.beginTransaction().replace(viewId, fragment, tag).commit();
  }

  @Override public void setProfile(Profile profile) {
    // Skips the update when the fragment is not added, for example when the profile arrives after
    // it was removed.
    if (isAdded()) {
      storeTitle.setText(profile.getName());
      // The count both selects the plural form and fills the placeholder. For example, 3 picks the
      // form for three and formats it with 3.
      productQuantity.setText(
          getResources().getQuantityString(R.plurals.product, profile.getNumberOfProducts(),
              profile.getNumberOfProducts()));
      storeImage.setImageURI(profile.getAvatar());
    }
  }

  /**
   * Builds the graph from the application component plus a module given this fragment, which lets
   * the presenter call back into the fragment as its view.
   */
  private StoreHeaderComponent createComponent() {
    if (component == null) {
      component = DaggerStoreHeaderComponent.builder()
          .talk7Component(Talk7Application.getApplication().getComponent())
          .storeHeaderModule(new StoreHeaderModule(this))
          .build();
    }
    return component;
  }
}
