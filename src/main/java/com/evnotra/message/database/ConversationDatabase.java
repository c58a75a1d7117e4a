/*
 * Owns the SQLite schema used by ConversationDAO and DraftMessageDAO. The table and column names
 * are package-private so both classes build their queries from the same constants. One helper is
 * kept in a static field and handed out by getInstance, which both DAOs call for each operation. A
 * schema change needs DATABASE_VERSION raised, and the upgrade then drops and recreates all three
 * tables.
 */
package com.evnotra.message.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evnotra.message.MessageApplication;

/**
 * The conversations' local database: each conversation (as JSON, in the version last stored) per
 * match id, the messages not sent yet and the drafts.
 */
public class ConversationDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "conversation.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, which here discards
     * every stored row.
     */
    private static final int DATABASE_VERSION = 1;

    static final String TABLE_CONVERSATION = "conversation";
    static final String TABLE_MESSAGE_TEMP = "message_temp";
    static final String TABLE_DRAFT_MESSAGE = "draft_message";

    /**
     * Shared by the tables: match_id is in all three, and message is in both the temp and draft
     * tables.
     */
    static final String COLUMN_MATCH_ID = "match_id";
    static final String COLUMN_VERSION = "version";
    static final String COLUMN_CONTENT = "content";
    static final String COLUMN_CLIENT_ID = "client_id";
    static final String COLUMN_MESSAGE = "message";
    static final String COLUMN_PATH = "path";
    static final String COLUMN_TYPE = "type";
    static final String COLUMN_DATE = "date";

    private static ConversationDatabase instance;

    private final Context context;

    private ConversationDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Opened on the context given to MessageApplication.init; a new one after init is given
     * another context.
     */
    public static synchronized ConversationDatabase getInstance() {
        final Context context = MessageApplication.getContext();
        // Contexts are compared by reference: the same object reuses the helper, and any other
        // context gets a new one. synchronized keeps two threads from both creating a helper at
        // once.
        if (instance == null || instance.context != context) {
            instance = new ConversationDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // match_id is the primary key, so a match has one conversation row. ConversationDAO writes
        // with CONFLICT_REPLACE, so a newer version overwrites the older one.
        db.execSQL("CREATE TABLE " + TABLE_CONVERSATION + " ("
                + COLUMN_MATCH_ID + " TEXT PRIMARY KEY, "
                + COLUMN_VERSION + " INTEGER NOT NULL, "
                + COLUMN_CONTENT + " TEXT NOT NULL)");
        // type stays NULL while a message is pending; ConversationDAO reads only rows with a
        // non-null type as failed messages.
        db.execSQL("CREATE TABLE " + TABLE_MESSAGE_TEMP + " ("
                + COLUMN_CLIENT_ID + " TEXT PRIMARY KEY, "
                + COLUMN_MATCH_ID + " TEXT NOT NULL, "
                + COLUMN_MESSAGE + " TEXT, "
                + COLUMN_PATH + " TEXT, "
                + COLUMN_TYPE + " TEXT, "
                + COLUMN_DATE + " INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE " + TABLE_DRAFT_MESSAGE + " ("
                + COLUMN_MATCH_ID + " TEXT PRIMARY KEY, "
                + COLUMN_MESSAGE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is no migration, so any version change loses the stored conversations, unsent
        // messages and drafts.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONVERSATION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGE_TEMP);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DRAFT_MESSAGE);
        onCreate(db);
    }

    /**
     * Deletes every stored conversation, unsent message and draft.
     */
    public void clearDatabase() {
        // Only rows are deleted; the tables and the schema version stay as they are.
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_CONVERSATION, null, null);
        db.delete(TABLE_MESSAGE_TEMP, null, null);
        db.delete(TABLE_DRAFT_MESSAGE, null, null);
    }
}
