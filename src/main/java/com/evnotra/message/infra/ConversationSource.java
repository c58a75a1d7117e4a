/*
 * Names where a conversation was opened from, as a Serializable value, so it can be put in an
 * Intent or Bundle under CONVERSATION_SOURCE_NAME. Callers get instances only from the static
 * factories and read the raw Source or ask isDeepLink and isCheckout.
 */
package com.evnotra.message.infra;

import java.io.Serializable;

/**
 * Where a conversation was opened from. Sent with the conversation requests.
 */
public class ConversationSource implements Serializable {

    public static final String CONVERSATION_SOURCE_NAME = "CONVERSATION_SOURCE";

    public enum Source {
        ORDER_LIST, DEEP_LINK, PUSH, CHECKOUT, OTHERS
    }

    private final Source source;

    /**
     * Private, so every instance comes from one of the factories below and always carries a
     * source.
     */
    private ConversationSource(Source source) {
        this.source = source;
    }

    public static ConversationSource orderList() {
        return new ConversationSource(Source.ORDER_LIST);
    }

    public static ConversationSource deepLink() {
        return new ConversationSource(Source.DEEP_LINK);
    }

    public static ConversationSource push() {
        return new ConversationSource(Source.PUSH);
    }

    public static ConversationSource others() {
        return new ConversationSource(Source.OTHERS);
    }

    public Source getSource() {
        return source;
    }

    public boolean isDeepLink() {
        return source == Source.DEEP_LINK;
    }

    public boolean isCheckout() {
        return source == Source.CHECKOUT;
    }
}
