/*
 * Keeps one draft text per match id in ConversationDatabase's draft table. Writes and deletes run
 * synchronously on the shared writable database. Reads report through the OnDraftMessageListener
 * passed to the constructor, on the calling thread and before findMessage returns.
 */
package com.evnotra.message.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import static com.evnotra.message.database.ConversationDatabase.COLUMN_MATCH_ID;
import static com.evnotra.message.database.ConversationDatabase.COLUMN_MESSAGE;
import static com.evnotra.message.database.ConversationDatabase.TABLE_DRAFT_MESSAGE;

/**
 * The text typed and not sent in each conversation.
 */
public class DraftMessageDAO {

    private final OnDraftMessageListener onDraftMessageListener;

    public DraftMessageDAO(OnDraftMessageListener onDraftMessageListener) {
        this.onDraftMessageListener = onDraftMessageListener;
    }

    /**
     * With replace on conflict, saving again for the same match overwrites its draft. A null
     * message is stored as NULL, which findMessage treats as no draft.
     */
    public void saveMessage(String matchId, String message) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_MATCH_ID, matchId);
        values.put(COLUMN_MESSAGE, message);
        getDatabase().insertWithOnConflict(TABLE_DRAFT_MESSAGE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Hands the stored draft to the listener; nothing is called when there is none.
     */
    public void findMessage(String matchId) {
        Cursor cursor = getDatabase().query(TABLE_DRAFT_MESSAGE, new String[]{COLUMN_MESSAGE},
                COLUMN_MATCH_ID + " = ?", new String[]{String.valueOf(matchId)}, null, null, null);
        try {
            // The isNull check keeps a stored NULL from reaching the listener.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                onDraftMessageListener.onDraftMessage(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
    }

    public void deleteMessage(String matchId) {
        // For a match with no draft, no row is deleted and no error is raised.
        getDatabase().delete(TABLE_DRAFT_MESSAGE, COLUMN_MATCH_ID + " = ?", new String[]{String.valueOf(matchId)});
    }

    private SQLiteDatabase getDatabase() {
        return ConversationDatabase.getInstance().getWritableDatabase();
    }

    public interface OnDraftMessageListener {
        void onDraftMessage(String draftMessage);
    }
}
