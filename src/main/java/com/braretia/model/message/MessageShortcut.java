/*
 * Conversation shortcut read by Gson, holding a match id, a sender image and a nested buyer name.
 * The web code is derived from the numeric match id.
 */
package com.braretia.model.message;

import com.google.gson.annotations.SerializedName;
import com.braretia.utils.WebCodeUtil;

import java.io.Serializable;

@SuppressWarnings("unused")
public class MessageShortcut implements Serializable {

    @SerializedName("match_id")
    private String matchId;

    @SerializedName("sender_image")
    private String buyerAvatar;

    @SerializedName("details")
    private Details details;

    public String getBuyerAvatar() {
        return buyerAvatar;
    }

    public String getBuyerName() {
        return details.getBuyerName();
    }

    public String getMatchId() {
        return matchId;
    }

    /**
     * Long.valueOf throws NumberFormatException when matchId is null or not a decimal long.
     */
    public String getMatchWebCode() {

        return WebCodeUtil.getWebCodeFromId(Long.valueOf(matchId));
    }

    /**
     * Inner holder for the nested details object, used only to reach buyer_name.
     */
    private class Details {
        @SerializedName("buyer_name")
        private String buyerName;

        String getBuyerName() {
            return buyerName;
        }
    }
}
