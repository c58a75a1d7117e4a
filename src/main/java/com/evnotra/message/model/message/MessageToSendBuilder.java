/*
 * Collects the pieces of a resend (match id, stored messages, their images and a start index) and
 * passes them to MessageSender's package-private constructor. Unset lists stay empty, and the
 * index starts at 0.
 */
package com.evnotra.message.model.message;

import com.evnotra.message.model.Image;
import com.evnotra.message.model.TempMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds the MessageSender of stored messages to send again.
 */
public class MessageToSendBuilder {

    private String matchId;
    private List<TempMessage> messages = new ArrayList<>();
    private List<Image> images = new ArrayList<>();
    /**
     * The same AtomicInteger goes to the sender, which advances it as each message is accepted, so
     * the caller can read how far sending got.
     */
    private AtomicInteger index = new AtomicInteger();

    public MessageToSendBuilder withMatchId(String matchId) {
        this.matchId = matchId;
        return this;
    }

    public MessageToSendBuilder withMessages(List<TempMessage> messages) {
        this.messages = messages;
        return this;
    }

    public MessageToSendBuilder withIndex(AtomicInteger index) {
        this.index = index;
        return this;
    }

    /**
     * The images among the messages, each with the client id of its message.
     */
    public MessageToSendBuilder withListImage(List<Image> images) {
        this.images = images;
        return this;
    }

    public MessageSender builder() {
        return new MessageSender(matchId, messages, images, index);
    }
}
