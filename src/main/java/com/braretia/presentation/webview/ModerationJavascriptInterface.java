/*
 * JavaScript bridge for ModerationActivity. On openConversation it finishes the activity and then
 * asks Navigator's static method to open the conversation for the given match id, passing the same
 * activity as context. Its other bridge methods are inherited.
 */
package com.braretia.presentation.webview;

import android.webkit.JavascriptInterface;

import com.braretia.presentation.activity.moderation.ModerationActivity;
import com.braretia.presentation.navigation.Navigator;

public class ModerationJavascriptInterface extends WebViewJavascriptInterface {

    private ModerationActivity context;

    public ModerationJavascriptInterface(ModerationActivity context, Navigator navigator) {
        super(context, navigator);
        this.context = context;
    }

    @JavascriptInterface
    @Override
    public void openConversation(String matchId) {
        context.finish();
        Navigator.navigateToConversationWithMatchID(matchId, context, null);
    }
}
