/*
 * Caches one JSON-serialized MessageResult per Phase in the conversation_summaries table, using
 * the shared writable database from Talk7Database. updateMessageList deletes the phase's rows and
 * inserts a fresh one on a background AsyncTask. findMessageList reads at most one row back on
 * another AsyncTask and passes it to the callback set with setMessageCallback, or broadcasts an
 * error. clearMessageList and hasCachedMessages run on the calling thread. The callback field is
 * read only in onPostExecute, so it must be set before the read completes.
 */
package com.braretia.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.braretia.database.table.ConversationSummariesSkeleton;
import com.braretia.infra.network.error.Talk7Error;
import com.braretia.model.message.MessageResult;
import com.braretia.model.message.Pagination;
import com.braretia.presentation.activity.message.Phase;
import com.braretia.presentation.broadcast.Talk7ErrorBroadcast;

public class MessageListDAO {

    private SQLiteDatabase database;
    private MessageCallback messageCallback;

    public MessageListDAO() {
        this.database = Talk7Database.getInstance().getWritableDatabase();
    }

    public void clearMessageList(final Phase phase) {
        // The phase is passed as a bound argument, and every row tagged with that phase is
        // removed.
        database.delete(ConversationSummariesSkeleton.TABLE_NAME, String.format("%s=?", ConversationSummariesSkeleton.Columns.PHASE), new String[]{phase.toString()});
    }

    public void findMessageList(final Phase phase) {
        new AsyncTask<Void, Void, MessageResult>() {

            @Override
            protected MessageResult doInBackground(final Void... params) {
                // The limit of "1" means only the first matching row is read, even if several rows
                // exist for the phase.
                Cursor cursor = database.query(ConversationSummariesSkeleton.TABLE_NAME,
                        new String[]{ConversationSummariesSkeleton.Columns.JSON},
                        String.format("%s=?", ConversationSummariesSkeleton.Columns.PHASE),
                        new String[]{phase.toString()}, null, null, null, "1");
                MessageResult messageResult = null;
                if (cursor.moveToFirst()) {
                    String json = cursor.getString(cursor.getColumnIndex(ConversationSummariesSkeleton.Columns.JSON));
                    // The stored JSON is parsed back into a MessageResult with a fresh Gson
                    // instance.
                    messageResult = new Gson().fromJson(json, MessageResult.class);
                }
                cursor.close();
                return messageResult;
            }

            @Override
            protected void onPostExecute(MessageResult messageResult) {
                super.onPostExecute(messageResult);
                // A missing row and a missing callback produce the same generic error broadcast; a
                // loaded result is dropped when no callback is set.
                if (messageResult == null || messageCallback == null) {
                    Talk7ErrorBroadcast.onError(new Talk7Error.Builder().build());
                } else {
                    messageCallback.onMessageSuccess(messageResult);
                }
            }
        }.execute();
    }

    public void updateMessageList(final Phase phase, final MessageResult messageResult) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Deleting before inserting keeps one row per phase; here the delete runs on the
                // background thread together with the insert.
                clearMessageList(phase);
                // The cached result is stored as a single page
                Pagination pagination = new Pagination.Builder()
                        .withCurrentPage(1)
                        .withTotalPages(1)
                        .build();
                // The pagination is set on the object the caller passed in, before serializing, so
                // the caller's instance is changed too.
                messageResult.setPagination(pagination);

                String json = new Gson().toJson(messageResult);
                ContentValues contentValues = new ContentValues();
                contentValues.put(ConversationSummariesSkeleton.Columns.JSON, json);
                contentValues.put(ConversationSummariesSkeleton.Columns.PHASE, phase.toString());

                database.insert(ConversationSummariesSkeleton.TABLE_NAME, null, contentValues);
                return null;
            }
        }.execute();
    }

    public boolean hasCachedMessages(final Phase phase) {
        // COUNT(0) returns a single row holding the number of rows for the phase, so any count
        // above zero means a cache entry exists.
        Cursor cursor = database.query(ConversationSummariesSkeleton.TABLE_NAME,
                new String[]{"COUNT(0)"},
                String.format("%s=?", ConversationSummariesSkeleton.Columns.PHASE),
                new String[]{phase.toString()}, null, null, null);
        boolean isCached = false;
        if (cursor.moveToFirst()) {
            isCached = cursor.getInt(0) > 0;
        }
        cursor.close();
        return isCached;
    }

    public void setMessageCallback(MessageCallback messageCallback) {
        this.messageCallback = messageCallback;
    }

    /**
     * Receives the cached result on the main thread from findMessageList's onPostExecute.
     */
    public interface MessageCallback {
        void onMessageSuccess(MessageResult messageResult);
    }
}
