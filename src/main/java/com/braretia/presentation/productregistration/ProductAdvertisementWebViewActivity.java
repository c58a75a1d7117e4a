/*
 * Web view screen that shows the product_registration_completed toast when its content is set up.
 * It always sends back navigation to the product list. It exposes a JavaScriptEvents object to the
 * page under the key "Android", on top of the base class's interface map.
 */
package com.braretia.presentation.productregistration;

import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.braretia.R;
import com.braretia.infra.Talk7Domain;
import com.braretia.presentation.Talk7Application;
import com.braretia.presentation.activity.WebViewActivity;
import com.braretia.presentation.navigation.Navigator;

import java.util.Map;

import javax.inject.Inject;

public class ProductAdvertisementWebViewActivity extends WebViewActivity {

    @Inject
    Navigator navigator;

    @Inject
    Talk7Domain talk7Domain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are already set during the
        // base class's creation steps.
        Talk7Application.getApplication().getComponent().inject(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initializeContentView() {
        super.initializeContentView();
        Toast.makeText(this, R.string.product_registration_completed, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void setUpToolbar() {
        toolbar.setTitle(R.string.product_registration);
    }

    /**
     * Back never steps through web history or finishes the activity directly; it always navigates
     * to the product list.
     */
    @Override
    public void onBackPressed() {
        this.navigator.navigateToProductListActivity(this);
    }

    @Override
    protected void enableBackIndicator() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        // The toolbar arrow routes through onBackPressed, so it behaves exactly like the system
        // back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public Map<String, Object> getJavascriptInterface() {
        final Map<String, Object> javascriptInterface = super.getJavascriptInterface();
        // The base class's entries are kept; put replaces any existing entry under the same key.
        javascriptInterface.put("Android", new JavaScriptEvents(this));
        return javascriptInterface;
    }
}
