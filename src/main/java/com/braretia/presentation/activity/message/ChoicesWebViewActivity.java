/*
 * Shows web content under a toolbar filled from a conversation header passed in the starting
 * intent. It registers one JavaScript interface under the name "Android". setUpToolbar fills the
 * toolbar only when the EXTRA_CONVERSATION_HEADER extra is present; otherwise it logs an error and
 * leaves the toolbar unset. The titleToolbar field is assigned by the matching view binder.
 */
package com.braretia.presentation.activity.message;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.evnotra.commons.ui.widget.TitledToolbar;
import com.evnotra.commons.util.MyLog;
import com.evnotra.message.model.ConversationHeader;
import com.braretia.R;
import com.braretia.presentation.activity.WebViewActivity;
import com.braretia.presentation.webview.ChoiceMessageJavascriptInterface;

import java.util.HashMap;
import java.util.Map;

public class ChoicesWebViewActivity extends WebViewActivity {

    /**
     * Name under which the page's JavaScript reaches the interface object built in
     * getJavascriptInterface.
     */
    public static final String ANDROID = "Android";
    public static final String EXTRA_CONVERSATION_HEADER = "conversation_header";

    TitledToolbar titleToolbar;

    @Override
    public void initializeContentView() {
        setContentView(R.layout.activity_conversation_detail);
        setUpCustomWebView();
    }

    @Override public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_message, menu);
        return true;
    }

    @Override protected void setUpToolbar() {
        if (getIntent().hasExtra(EXTRA_CONVERSATION_HEADER)) {
            setUpTitleToolbar();
        } else {
            MyLog.error("No conversationHeader extra on ConversationWebViewActivity");
        }
    }

    private void setUpTitleToolbar() {
        setSupportActionBar(titleToolbar);
        // The extra is read as a serializable ConversationHeader, and its title, subtitle and
        // picture URI fill the toolbar.
        ConversationHeader conversation =
                (ConversationHeader) getIntent().getSerializableExtra(EXTRA_CONVERSATION_HEADER);
        titleToolbar.setHeaderTitle(conversation.getTitle());
        titleToolbar.setHeaderSubtitle(conversation.getSubtitle());
        titleToolbar.setFrescoImageUri(conversation.getPictureUri());
        titleToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        titleToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                finish();
            }
        });
        // Both the navigation arrow and the action_message menu item finish the activity. This
        // listener returns true for every item, so all menu clicks count as handled, even ones
        // that do nothing.
        titleToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override public boolean onMenuItemClick(final MenuItem item) {
                if (item.getItemId() == R.id.action_message) {
                    finish();
                }
                return true;
            }
        });
        titleToolbar.setAvatarPlaceHolder(R.drawable.header_avatar_masculino);
    }

    @Override public Map<String, Object> getJavascriptInterface() {
        // Builds a fresh map and a fresh interface object on each call; the interface gets this
        // activity and the inherited navigator.
        final Map<String, Object> javascriptInterfaces = new HashMap<>();

        final ChoiceMessageJavascriptInterface webViewJavascriptInterface =
                new ChoiceMessageJavascriptInterface(ChoicesWebViewActivity.this, navigator);

        javascriptInterfaces.put(ANDROID, webViewJavascriptInterface);

        return javascriptInterfaces;
    }

    @Override
    public boolean isUrlProcessorProcessed(final String url) {
        // Returns false for every url.
        return false;
    }

}
