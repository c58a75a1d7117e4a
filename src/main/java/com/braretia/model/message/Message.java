/*
 * Conversation summary read by Gson, combining a latest-message part, a detail part and fields at
 * conversation level. Most getters delegate to one of those two parts, so they need that part to
 * be present. hasLastMessage is the check that MessageResultViewModel applies before it wraps a
 * summary. The filter category comes from the activity state and the read flag.
 */
package com.braretia.model.message;

import com.evnotra.message.model.Version;
import com.google.gson.annotations.SerializedName;
import com.braretia.model.SaleOrigin;
import com.braretia.model.ViewModelTemplate;
import com.braretia.presentation.activity.message.Phase;
import com.braretia.presentation.model.MessageViewModel;
import com.braretia.presentation.model.filter.MessageFilter;

import java.io.Serializable;

public class Message implements Serializable, ViewModelTemplate {

    @SerializedName("activity")
    private String state;

    @SerializedName("match_id")
    private String matchId;

    @SerializedName("message")
    public LastMessage lastMessage;

    @SerializedName("details")
    public MessageDetail messageDetail;

    @SerializedName("lead_owner")
    private SaleOrigin leadOwner;

    @SerializedName("show_as_webview")
    private boolean showAsWebView;

    @SerializedName("phase")
    private Phase phase;

    @SerializedName("order_url")
    private String url;

    @SerializedName("version")
    private int version;

    public String getMatchID() {
        return matchId;
    }

    /**
     * Dereferences lastMessage, so callers check hasLastMessage first.
     */
    public boolean isRead() {
        return lastMessage.isRead();
    }

    public String getBuyerAvatar() {
        return messageDetail.getBuyerAvatar();
    }

    public String getProductPicture() {
        return messageDetail.getProductPicture();
    }

    public String getLastMessageText() {
        return lastMessage.getTextMessage();
    }

    public String getFormattedDate() {
        return lastMessage.getFormattedDate();
    }

    public OrderSource getOrigin() {
        return lastMessage.getOrigin();
    }

    /**
     * MessageResultViewModel drops summaries for which this is false.
     */
    public boolean hasLastMessage() {
        return lastMessage != null;
    }

    public Attachment getAttachment() {
        return lastMessage.getAttachment();
    }

    @Override
    public MessageViewModel toViewModel() {
        return new MessageViewModel(this);
    }

    public String getBuyerName() {
        return messageDetail.getBuyerName();
    }

    public Resource getResource() {
        return lastMessage.getResource();
    }

    public String getWebcode() {
        return messageDetail.getMatchWebcode();
    }

    public SaleOrigin getLeadOwner() {
        return leadOwner;
    }

    /**
     * Needs this.matchId to be non-null; a null argument simply yields false.
     */
    public boolean isTheSameMatchId(String matchId) {
        return this.matchId.equals(matchId);
    }

    public Phase getPhase() {
        return phase;
    }

    public Version getVersion() {
        return Version.of(this.version);
    }

    /**
     * ARCHIVED takes precedence over read status. For example, an archived conversation that is
     * unread still maps to ARCHIVED, and otherwise the read flag picks READ or UNREAD.
     */
    public MessageFilter getMessageFilter(){

        // Compared case-sensitively, and state must be non-null.
        if(state.equals("ARCHIVED")){
            return MessageFilter.ARCHIVED;
        }

        if(isRead()) {
            return MessageFilter.READ;
        }

        return MessageFilter.UNREAD;
    }
}
