/*
 * Fills a Message's package-private fields step by step and returns it from build. The id stays 0
 * and the server-only fields stay unset, so the result is a local message that getViewType places
 * by its role and status.
 */
package com.evnotra.message.model.message;

import com.evnotra.message.model.Image;
import com.evnotra.message.model.Role;

import java.util.Date;

/**
 * Builds the messages of the user shown before the server has them.
 */
public class MessageBuilder {

    /**
     * One message per builder: build returns this same instance, so calling a setter after build
     * changes the message already handed out.
     */
    private final Message message = new Message();

    public MessageBuilder withText(String text) {
        message.text = text;
        return this;
    }

    public MessageBuilder withRole(Role role) {
        message.role = role;
        return this;
    }

    public MessageBuilder withDate(Date date) {
        message.date = date.getTime();
        return this;
    }

    public MessageBuilder withMessageStatus(MessageStatus messageStatus) {
        message.messageStatus = messageStatus;
        return this;
    }

    public MessageBuilder withClientId(String clientId) {
        message.clientId = clientId;
        return this;
    }

    public MessageBuilder withMessageImage(Image image) {
        message.image = image;
        return this;
    }

    public Message build() {
        return message;
    }
}
