/*
 * Wraps one Message for display in a message list, passing most values straight through and
 * deriving only a few of them. The icon resource is chosen from the message origin, and an image
 * URI is built from the attachment. isLastMessageImage guards getLastMessageImageUri: the image
 * URI should only be requested once an attachment is known to exist.
 */
package com.braretia.presentation.model;

import android.net.Uri;

import com.braretia.R;
import com.braretia.model.SaleOrigin;
import com.braretia.model.message.Message;

import java.io.Serializable;

public class MessageViewModel implements Serializable {
    private static final String ELO7_IMG_URL = "https://img.marketplace.example";
    private static final String IMAGE_SIZE_MARKER = "{imageSize}";
    private final static String ATTACHMENT_IMAGE_SIZE = "48x48x20";
    private final Message message;

    public MessageViewModel(Message message) {
        this.message = message;
    }

    public String getBuyerAvatar() {
        return message.getBuyerAvatar();
    }

    public String getProductPicture() {
        return message.getProductPicture();
    }

    public String getLastMessageDate() {
        return message.getFormattedDate();
    }

    /**
     * An enum is compared with ==, so a null lead owner simply yields false.
     */
    public boolean isTalk7Sale() {
        return message.getLeadOwner() == SaleOrigin.TALK7;
    }

    public String getLastMessageText() {
        return message.getLastMessageText();
    }

    /**
     * BUYER and SELLER share the new-message icon; every other origin falls through to ico_7.
     */
    public int getSourceImage() {
        switch (message.getOrigin()) {
            case BUYER:
            case SELLER:
                return R.drawable.ico_new_message;
            default:
                return R.drawable.ico_7;
        }
    }

    /**
     * Joins the base image URL with the attachment's formatted URI, which is given the size marker
     * and the 48x48x20 size. The attachment must be non-null, so check isLastMessageImage before
     * calling this.
     */
    public Uri getLastMessageImageUri() {
        return Uri.parse(String.format("%s%s", ELO7_IMG_URL, message.getAttachment().getFormattedUri(IMAGE_SIZE_MARKER, ATTACHMENT_IMAGE_SIZE)));
    }

    public boolean isLastMessageImage() {
        // The null check runs first, so getUri is never reached on a missing attachment; an
        // attachment with an empty URI also counts as not being an image.
        return message.getAttachment() != null && !message.getAttachment().getUri().isEmpty();
    }

    public String getBuyerName() {
        return message.getBuyerName();
    }

    public boolean isRead() {
        return message.isRead();
    }

    public String getWebcode() {
        return message.getWebcode();
    }

    public Message getMessage() {
        return message;
    }

    public String getMatchId() {
        return message.getMatchID();
    }
}
