package com.evnotra.message.client;

import com.evnotra.commons.util.MyLog;
import com.evnotra.message.broadcast.ConversationBroadcastReceiver;
import com.evnotra.message.database.ConversationDAO;
import com.evnotra.message.model.Conversation;
import com.evnotra.message.model.Version;
import com.evnotra.message.model.message.Message;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONObject;

/**
 * Stores what the server sends about a conversation and announces it through
 * ConversationBroadcastReceiver.
 */
public class ConversationRepository {

    private static final String MATCH_ID = "match_id";
    private static final String VERSION = "version";
    private static final String MESSAGE = "message";

    private final ConversationDAO conversationDAO;

    public ConversationRepository(ConversationDAO conversationDAO) {
        this.conversationDAO = conversationDAO;
    }

    public void save(Conversation conversation) {
        if (conversationDAO.save(conversation)) {
            ConversationBroadcastReceiver.savedConversation(conversation.getMatchId(), conversation.getVersion());
        } else {
            ConversationBroadcastReceiver.failSavedConversation();
        }
    }

    /**
     * Adds the message of a real-time payload ({"match_id", "version", "message"}) to its stored
     * conversation. A payload without a message, or for a conversation not stored, is dropped.
     */
    public void saveNewMessage(JSONObject jsonObject) {
        final JSONObject messageObject = jsonObject.optJSONObject(MESSAGE);
        if (messageObject == null) {
            return;
        }
        try {
            final Message message = new Gson().fromJson(messageObject.toString(), Message.class);
            final String matchId = jsonObject.optString(MATCH_ID);
            final Version version = Version.of(jsonObject.optInt(VERSION));
            if (conversationDAO.saveMessage(matchId, version, message)) {
                ConversationBroadcastReceiver.savedConversation(matchId, version);
            }
        } catch (JsonParseException e) {
            MyLog.error("Could not read the real-time message", e);
        }
    }
}
