/*
 * Gson-mapped model of one conversation and its ordered messages. The message list is created
 * lazily by getMessages, and every lookup goes through that method, so lookups never see a null
 * list; setMessages replaces the list. Image fields stay strings and are parsed to a Uri on each
 * call.
 */
package com.evnotra.message.model;

import android.net.Uri;
import android.text.TextUtils;

import com.evnotra.message.model.message.Message;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A conversation as the server sends it and as it is stored: its header, the other person and its
 * messages in order.
 */
public class Conversation implements Serializable {

    public enum Phase {
        ORDER, CART
    }

    @SerializedName("match_id")
    private String matchId;

    /**
     * Kept as a raw int; getVersion wraps it in a new Version on each call.
     */
    @SerializedName("version")
    private int version;

    @SerializedName("phase")
    public Phase phase;

    @SerializedName("details_url")
    public String detailsUrl;

    @SerializedName("real_time_topic")
    private String realTimeTopic;

    @SerializedName("receiver_name")
    private String receiverName;

    @SerializedName("receiver_avatar")
    private String receiverAvatar;

    @SerializedName("store_image")
    private String storeImage;

    @SerializedName("header")
    private ConversationHeader header;

    @SerializedName("header_details")
    private ConversationHeader headerDetails;

    @SerializedName("order_detail_interaction")
    private Interaction orderDetailInteraction;

    @SerializedName("messages")
    private List<Message> messages;

    public String getMatchId() {
        return matchId;
    }

    public Version getVersion() {
        return Version.of(version);
    }

    public String getRealTimeTopic() {
        return realTimeTopic;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public Uri getReceiverImageUri() {
        return receiverAvatar == null ? null : Uri.parse(receiverAvatar);
    }

    public boolean hasStoreImage() {
        return !TextUtils.isEmpty(storeImage);
    }

    public Uri getStoreImage() {
        return storeImage == null ? null : Uri.parse(storeImage);
    }

    public ConversationHeader getHeader() {
        return header;
    }

    public ConversationHeader getHeaderDetails() {
        return headerDetails;
    }

    public Interaction getOrderDetailInteraction() {
        return orderDetailInteraction;
    }

    /**
     * The list itself (never null), so callers may add to it.
     */
    public List<Message> getMessages() {
        // Created here and kept, so an add by a caller lands in this conversation's list.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    public Message getMessageAtPosition(int position) {
        return getMessages().get(position);
    }

    public boolean hasMessages() {
        return !getMessages().isEmpty();
    }

    /**
     * Is -1 when the list is empty; for example, 3 messages give 2.
     */
    public int getLastMessagePosition() {
        return getMessages().size() - 1;
    }

    /**
     * The highest id of the messages the server sent; 0 when there is none.
     */
    public long getLastMessageId() {
        // Starts at 0, so messages built locally, whose id stays 0, never raise the result. It
        // takes the maximum, not the last, so ids 12, 0, 15 give 15 whatever their order.
        long lastMessageId = 0L;
        for (Message message : getMessages()) {
            lastMessageId = Math.max(lastMessageId, message.getId());
        }
        return lastMessageId;
    }

    /**
     * The position of the message with that id; -1 when none has it.
     */
    public int getMessagePosition(int messageId) {
        List<Message> list = getMessages();
        for (int position = 0; position < list.size(); position++) {
            // Compares the int with the long id by widening. The first match wins, so duplicate
            // ids return the earliest position.
            if (list.get(position).getId() == messageId) {
                return position;
            }
        }
        return -1;
    }

    /**
     * The position of the last message with interactions; -1 when none has them.
     */
    public int getInteractionPosition() {
        List<Message> list = getMessages();
        // Walks backwards so the newest interaction is found first; for example, interactions at
        // positions 2 and 5 give 5.
        for (int position = list.size() - 1; position >= 0; position--) {
            if (list.get(position).hasInteraction()) {
                return position;
            }
        }
        return -1;
    }

    public boolean hasInteraction() {
        // Scans the whole list from the end on each call.
        return getInteractionPosition() != -1;
    }
}
