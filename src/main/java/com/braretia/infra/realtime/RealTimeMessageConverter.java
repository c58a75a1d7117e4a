/*
 * Maps a conversation summary JSON object onto Message with Gson, by writing the object out as
 * text and parsing that text against Message's fields.
 */
package com.braretia.infra.realtime;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braretia.model.message.Message;

public class RealTimeMessageConverter {

    public Message convert(JsonObject conversationSummaryNode) {
       Gson gson = new Gson();
       return gson.fromJson(conversationSummaryNode.toString(), Message.class);
    }

}
