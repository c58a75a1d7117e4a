/*
 * Detects conversation message links and opens either one conversation or the message list.
 * corresponds only checks substrings, so resolve parses the path again and falls back to the list
 * when no hex id can be pulled out.
 */
package com.braretia.presentation.navigation;

import android.app.Activity;
import android.content.Intent;

import com.evnotra.message.infra.ConversationSource;
import com.evnotra.message.model.Version;

import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ConversationRule implements PathNavigationRule {

    private final URI url;


    ConversationRule(URI url) {
        this.url = url;
    }

    @Override
    public boolean corresponds() {
        // Both parts must hold: "/t7/" somewhere in the path, plus either message segment
        // anywhere, in any order.
        return this.url.getPath().contains("/t7/") && (this.url.getPath().contains("/order/messages") || this.url.getPath().contains("/cart/messages"));
    }

    @Override
    public void resolve(Navigator navigator, Activity currentActivity, Intent intent) {
        // The first group captures the conversation id
        String conversationRegex = "\\/t7\\/([a-fA-F0-9]+)\\/.*";
        Pattern pattern = Pattern.compile(conversationRegex);
        Matcher matcher = pattern.matcher(url.getPath());
        // matches needs the whole path to fit, so "/t7/ab12/order/messages" yields id "ab12",
        // while "/x/t7/ab12/order/messages" or a non-hex id such as "/t7/zz/cart/messages" goes to
        // the message list.
        if (matcher.matches()) {
            navigator.navigateToConversationActivity(currentActivity, matcher.group(1), ConversationSource.deepLink(), Version.of(1));
        } else {
            navigator.navigateToMessageList(currentActivity);
        }
    }
}
