package com.evnotra.message.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evnotra.commons.util.MyLog;
import com.evnotra.message.model.Conversation;
import com.evnotra.message.model.Image;
import com.evnotra.message.model.Role;
import com.evnotra.message.model.TempMessage;
import com.evnotra.message.model.Version;
import com.evnotra.message.model.message.Message;
import com.evnotra.message.model.message.MessageBuilder;
import com.evnotra.message.model.message.MessageStatus;
import com.evnotra.message.model.message.MessageTemp;
import com.evnotra.message.model.message.TYPE;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.evnotra.message.database.ConversationDatabase.COLUMN_CLIENT_ID;
import static com.evnotra.message.database.ConversationDatabase.COLUMN_CONTENT;
import static com.evnotra.message.database.ConversationDatabase.COLUMN_DATE;
import static com.evnotra.message.database.ConversationDatabase.COLUMN_MATCH_ID;
import static com.evnotra.message.database.ConversationDatabase.COLUMN_MESSAGE;
import static com.evnotra.message.database.ConversationDatabase.COLUMN_PATH;
import static com.evnotra.message.database.ConversationDatabase.COLUMN_TYPE;
import static com.evnotra.message.database.ConversationDatabase.COLUMN_VERSION;
import static com.evnotra.message.database.ConversationDatabase.TABLE_CONVERSATION;
import static com.evnotra.message.database.ConversationDatabase.TABLE_MESSAGE_TEMP;

/**
 * Stored conversations and the user's messages not sent yet. A conversation is stored once per
 * match id, in the version last saved, and found by match id and version (by match id alone when
 * the version is null). The listeners are called before the methods return.
 */
public class ConversationDAO {

    /**
     * The stored conversation followed by the messages whose sending failed, as error bubbles.
     */
    public void fetch(String matchId, Version version, DatabaseListener<Conversation> listener) {
        try {
            Conversation conversation = load(matchId, version);
            if (conversation == null) {
                listener.fail();
                return;
            }
            for (MessageTemp messageTemp : findFailedMessages(conversation.getMatchId())) {
                conversation.getMessages().add(toErrorMessage(messageTemp));
            }
            listener.success(conversation);
        } catch (SQLException | JsonParseException e) {
            MyLog.error("Could not read the conversation " + matchId, e);
            listener.fail();
        }
    }

    /**
     * The id of the last stored message of the conversation; 0 when none is stored.
     */
    public void fetchLastMessage(String matchId, Version version, DatabaseListener<Long> listener) {
        try {
            Conversation conversation = load(matchId, version);
            listener.success(conversation == null ? 0L : conversation.getLastMessageId());
        } catch (SQLException | JsonParseException e) {
            MyLog.error("Could not read the conversation " + matchId, e);
            listener.fail();
        }
    }

    /**
     * Stores the conversation from the server, in its version. Its messages are added to the ones
     * stored for the match (a message already stored is replaced by the new one), since the server
     * may send only the messages after the last one stored. The unsent messages the server now has
     * (same client id) are deleted. False when it could not be stored.
     */
    public boolean save(Conversation conversation) {
        try {
            Conversation stored = load(conversation.getMatchId(), null);
            Map<Long, Message> messages = new LinkedHashMap<>();
            if (stored != null) {
                for (Message message : stored.getMessages()) {
                    messages.put(message.getId(), message);
                }
            }
            for (Message message : conversation.getMessages()) {
                messages.put(message.getId(), message);
                if (!TextUtils.isEmpty(message.getClientId())) {
                    deleteTempMessage(message.getClientId());
                }
            }
            conversation.setMessages(new ArrayList<>(messages.values()));
            write(conversation);
            return true;
        } catch (SQLException | JsonParseException e) {
            MyLog.error("Could not save the conversation " + conversation.getMatchId(), e);
            return false;
        }
    }

    /**
     * Adds a message to a stored conversation. False when the conversation is not stored.
     */
    public boolean saveMessage(String matchId, Version version, Message message) {
        try {
            Conversation stored = load(matchId, version);
            if (stored == null) {
                return false;
            }
            List<Message> messages = new ArrayList<>();
            messages.add(message);
            stored.setMessages(messages);
            return save(stored);
        } catch (SQLException | JsonParseException e) {
            MyLog.error("Could not save a message of the conversation " + matchId, e);
            return false;
        }
    }

    /**
     * Stores a message about to be sent, as not failed (replacing a stored one with the same
     * client id).
     */
    public void saveTempMessage(String matchId, TempMessage tempMessage) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_CLIENT_ID, tempMessage.getClientId());
        values.put(COLUMN_MATCH_ID, matchId);
        values.put(COLUMN_MESSAGE, tempMessage.getMessage());
        values.put(COLUMN_PATH, tempMessage.getPath());
        values.putNull(COLUMN_TYPE);
        values.put(COLUMN_DATE, System.currentTimeMillis());
        getDatabase().insertWithOnConflict(TABLE_MESSAGE_TEMP, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Marks the unsent message as failed, with its type.
     */
    public void updateTempMessage(String clientId, TYPE type) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_TYPE, type.name());
        getDatabase().update(TABLE_MESSAGE_TEMP, values, COLUMN_CLIENT_ID + " = ?", new String[]{clientId});
    }

    public void deleteTempMessage(String clientId) {
        getDatabase().delete(TABLE_MESSAGE_TEMP, COLUMN_CLIENT_ID + " = ?", new String[]{clientId});
    }

    /**
     * The messages of the conversation whose sending failed, oldest first.
     */
    public void fetchAllCachedMessages(String matchId, DatabaseListener<List<MessageTemp>> listener) {
        try {
            listener.success(findFailedMessages(matchId));
        } catch (SQLException e) {
            MyLog.error("Could not read the unsent messages of " + matchId, e);
            listener.fail();
        }
    }

    public void deleteMessageTempByMatchId(String matchId) {
        getDatabase().delete(TABLE_MESSAGE_TEMP, COLUMN_MATCH_ID + " = ?", new String[]{String.valueOf(matchId)});
    }

    private Conversation load(String matchId, Version version) {
        String selection = COLUMN_MATCH_ID + " = ?";
        String[] selectionArgs = new String[]{String.valueOf(matchId)};
        if (version != null) {
            selection += " AND " + COLUMN_VERSION + " = ?";
            selectionArgs = new String[]{String.valueOf(matchId), String.valueOf(version.getValue())};
        }
        Cursor cursor = getDatabase().query(TABLE_CONVERSATION, new String[]{COLUMN_CONTENT}, selection, selectionArgs,
                null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return new Gson().fromJson(cursor.getString(0), Conversation.class);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    private void write(Conversation conversation) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_MATCH_ID, conversation.getMatchId());
        values.put(COLUMN_VERSION, conversation.getVersion().getValue());
        values.put(COLUMN_CONTENT, new Gson().toJson(conversation));
        getDatabase().insertWithOnConflict(TABLE_CONVERSATION, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private List<MessageTemp> findFailedMessages(String matchId) {
        List<MessageTemp> messages = new ArrayList<>();
        Cursor cursor = getDatabase().query(TABLE_MESSAGE_TEMP,
                new String[]{COLUMN_CLIENT_ID, COLUMN_MATCH_ID, COLUMN_MESSAGE, COLUMN_PATH, COLUMN_TYPE, COLUMN_DATE},
                COLUMN_MATCH_ID + " = ? AND " + COLUMN_TYPE + " IS NOT NULL", new String[]{String.valueOf(matchId)},
                null, null, COLUMN_DATE + " ASC");
        try {
            while (cursor.moveToNext()) {
                messages.add(new MessageTemp(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), TYPE.valueOf(cursor.getString(4)), cursor.getLong(5)));
            }
        } finally {
            cursor.close();
        }
        return messages;
    }

    /**
     * The same client id as the stored message, so a retry can find and replace its bubble.
     */
    private Message toErrorMessage(MessageTemp messageTemp) {
        MessageBuilder messageBuilder = new MessageBuilder()
                .withText(messageTemp.getMessage())
                .withRole(Role.SENDER)
                .withClientId(messageTemp.getClientId())
                .withDate(new Date(messageTemp.getDate()))
                .withMessageStatus(MessageStatus.ERROR);
        if (!TextUtils.isEmpty(messageTemp.getPath())) {
            messageBuilder.withMessageImage(new Image(messageTemp.getPath(), messageTemp.getMessage(), 0,
                    messageTemp.getClientId()));
        }
        return messageBuilder.build();
    }

    private SQLiteDatabase getDatabase() {
        return ConversationDatabase.getInstance().getWritableDatabase();
    }
}
