/*
 * Lets the user type a domain URL and an optional bucket, shows the domain and bucket in use, and
 * either stores a new custom configuration or resets the stored one. Both paths first log out
 * through LogoutClient and only in its completion callback write to
 * ConfigurableDataSharedPreference, then show a toast asking for a restart. Nothing here restarts
 * the app or reloads the shown values. Injection and view binding must both finish in onCreate
 * before the fields are read.
 */
package com.braretia.presentation.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnotra.commons.network.BktcManager;
import com.evnotra.commons.util.StringUtils;
import com.braretia.R;
import com.braretia.data.client.login.LogoutClient;
import com.braretia.infra.Talk7Domain;
import com.braretia.infra.config.ConfigurableDataSharedPreference;
import com.braretia.infra.config.CustomConfiguration;
import com.braretia.presentation.Talk7Application;

import javax.inject.Inject;

public class ConfigurableDataActivity extends AppCompatActivity {

  /**
   * Intent extra key; a true value makes onCreate log out and clear the stored configuration.
   */
  public static final String RESET = "reset";
  @BindView(R.id.domain) EditText domain;
  @BindView(R.id.bucket) EditText bucket;
  @BindView(R.id.current_domain) TextView currentDomain;
  @BindView(R.id.current_bucket) TextView currentBucket;
  @Inject
  ConfigurableDataSharedPreference configurableDataSharedPreference;
  @Inject Talk7Domain talk7Domain;
  @Inject BktcManager bktcManager;
  @Inject LogoutClient logoutClient;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_configurable_data);
    // Must run before the labels below are set, since they read talk7Domain and bktcManager.
    Talk7Application.getApplication().getComponent().inject(this);
    ButterKnife.bind(this);

    if (getIntent().hasExtra(RESET) && getIntent().getBooleanExtra(RESET, false)) {
      reset();
    }

    // Read once at creation, so these labels do not change after a save or reset.
    currentDomain.setText("Domain: " + talk7Domain.getUrl());
    currentBucket.setText("Bucket: " + bktcManager.getBktc());
  }

  private void reset() {
    logout(() -> {
      configurableDataSharedPreference.reset();
      reboot();
    });
  }

  /**
   * Example: an empty domain only shows a toast and skips logout; domain "x" with an empty bucket
   * saves a configuration built with the URL alone.
   */
  @OnClick(R.id.save) public void save(){
    String url = domain.getText().toString();
    if (TextUtils.isEmpty(url)) {
      Toast.makeText(this, "O dominio n\u00e3o pode ser null", Toast.LENGTH_LONG).show();
    } else {
      CustomConfiguration.Builder builder = new CustomConfiguration.Builder().withUrl(url);
      String bktc = bucket.getText().toString();
      // An empty bucket leaves the builder's bucket at whatever the Builder uses by default.
      if (!StringUtils.isEmpty(bktc)) {
        builder.withBucket(bktc);
      }

      // Built before logout so the callback stores the values typed at click time, even if the
      // fields change later.
      CustomConfiguration configuration = builder.build();
      logout(() -> {
        configurableDataSharedPreference.setCustomConfiguration(configuration);
        reboot();
      });
    }
  }

  private void reboot() {
    Toast.makeText(this, "Reinicie o App para poder aplicar as novas configura\u00e7\u00f5es", Toast.LENGTH_LONG)
      .show();
  }

  private void logout(Callback callback) {
    // The method reference adapts the private Callback to the listener type that
    // LogoutClient.logout expects.
    logoutClient.logout(callback::done);
  }

  private interface Callback {
    void done();
  }
}
