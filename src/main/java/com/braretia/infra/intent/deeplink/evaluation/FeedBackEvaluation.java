/*
 * Handles deep links containing "showSellerFeedbackDetailsForm" by opening the link in the web
 * view, with the message list placed beneath it. Pressing Back from the feedback page therefore
 * returns to messages, not to where the link was tapped.
 */
package com.braretia.infra.intent.deeplink.evaluation;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;

import com.braretia.R;
import com.braretia.presentation.activity.WebViewActivity;
import com.braretia.presentation.activity.message.MessageListActivity;
import com.braretia.presentation.webview.url.Evaluation;

public class FeedBackEvaluation implements Evaluation{

    private final String url;

    private final Context context;

    public FeedBackEvaluation(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public boolean evaluate() {
        return url.contains("showSellerFeedbackDetailsForm");
    }

    @Override
    public boolean isExecuted() {
        // Added first, so it sits below the web view in the new task stack.
        Intent messageListActivity = new Intent(context, MessageListActivity.class);

        Intent webView  = new Intent(context, WebViewActivity.class);
        // The web view receives the whole deep link as its page to load.
        webView.putExtra("url", url);
        // The title is resolved from resources at this moment, in the context's current language.
        webView.putExtra("title", context.getString(R.string.feedback));
        webView.putExtra("closeButton",true);

        // addNextIntentWithParentStack also inserts any parent activities declared for each
        // target; startActivities then launches the whole stack with the web view on top.
        TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(messageListActivity)
                .addNextIntentWithParentStack(webView).startActivities();
        return true;
    }
}
