/*
 * Web view screen for order details whose toolbar and menu depend on how it was opened. When the
 * intent carries a ConversationHeader extra, the toolbar shows that header and a message menu
 * whose item closes the screen; otherwise it shows a fixed title and a back arrow. The page URL
 * comes from the superclass or, when that is empty, from the intent's data string. Each URL is
 * first offered to LoginEvaluation, and getCallingIntent builds the intent that carries both
 * extras.
 */
package com.braretia.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.evnotra.commons.presentation.view.ParentActivityOnClickListener;
import com.evnotra.commons.ui.widget.TitledToolbar;
import com.evnotra.message.model.ConversationHeader;
import com.braretia.R;
import com.braretia.presentation.webview.ShippingJavascriptInterface;
import com.braretia.presentation.webview.url.LoginEvaluation;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailWebViewActivity extends WebViewActivity {

    private static final String EXTRA_CONVERSATION_HEADER = "conversation_header";
    private static final String ANDROID = "Android";

    @BindView(R.id.toolbar)
    TitledToolbar titleToolbar;

    @Override
    public void initializeContentView() {
        setContentView(R.layout.activity_conversation_detail);
        // Runs after setContentView so that the web view setup works on this layout.
        setUpCustomWebView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only when opened from a conversation. Returning true keeps the menu
        // enabled even when nothing was inflated.
        if (isFromConversation()) {
            getMenuInflater().inflate(R.menu.menu_message, menu);
        }
        return true;
    }


    @Override
    protected void setUpToolbar() {
        if (isFromConversation()) {
            setUpConversationToolbar();
        } else {
            setUpDefaultToolbar();
        }
    }

    /**
     * The presence of the header extra is the only thing that tells the two entry paths apart.
     */
    private boolean isFromConversation() {
        return getIntent().getSerializableExtra(EXTRA_CONVERSATION_HEADER) != null;
    }

    private void setUpDefaultToolbar() {
        titleToolbar.setTitle(getString(R.string.order_details));
        setSupportActionBar(toolbar);
        titleToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        titleToolbar.setNavigationOnClickListener(new ParentActivityOnClickListener(this));
        titleToolbar.hideHeaderContent();
    }

    private void setUpConversationToolbar() {
        setSupportActionBar(toolbar);
        // Not null here, since this method is reached only when isFromConversation is true.
        ConversationHeader conversationHeader = (ConversationHeader) getIntent().getSerializableExtra(EXTRA_CONVERSATION_HEADER);
        titleToolbar.setHeaderTitle(conversationHeader.getTitle());
        titleToolbar.setHeaderSubtitle(conversationHeader.getSubtitle());
        titleToolbar.setFrescoImageUri(conversationHeader.getPictureUri());
        titleToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        titleToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // The message action closes this screen. Every item, matched or not, is reported
                // as handled.
                if (item.getItemId() == R.id.action_message) {
                    finish();
                }
                return true;
            }
        });
        titleToolbar.setAvatarPlaceHolder(R.drawable.header_avatar_masculino);
    }

    @Override
    public Map<String, Object> getJavascriptInterface() {
        Map<String, Object> jsInterface = new HashMap<>();
        // Page scripts see this under the name "Android". A new map and interface are built on
        // each call.
        jsInterface.put(ANDROID, new ShippingJavascriptInterface(this, navigator));
        return jsInterface;
    }

    @Override
    public String getUrl() {
        // TextUtils treats both null and "" as empty. For example, if super.getUrl() returns null,
        // the intent's data string, such as one set by a deep link, is used instead.
        if (TextUtils.isEmpty(super.getUrl())) {
            return getDeeplinkUrl();
        }
        return super.getUrl();
    }

    private String getDeeplinkUrl() {
        return getIntent().getDataString();
    }

    @Override
    public boolean isUrlProcessorProcessed(String url) {
        LoginEvaluation loginEvaluation = new LoginEvaluation(url, this);
        // The isExecuted result counts only when LoginEvaluation accepts the URL; otherwise the
        // method returns false.
        if (loginEvaluation.evaluate()) {
            return loginEvaluation.isExecuted();
        }
        return false;
    }

    /**
     * Puts the URL under the "url" key and the header under the conversation key. A null header
     * leads to the default toolbar.
     */
    public static Intent getCallingIntent(Context origin, String url, ConversationHeader header) {
        Intent intent = new Intent(origin, OrderDetailWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra(EXTRA_CONVERSATION_HEADER, header);
        return intent;
    }
}
