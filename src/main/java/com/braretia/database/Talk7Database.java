/*
 * Lazily created, process-wide SQLiteOpenHelper for "talk7-database", built from the application
 * context, that creates the conversation summaries table. On any version change it drops and
 * recreates that table, so all cached rows are discarded.
 */
package com.braretia.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.braretia.database.table.ConversationSummariesSkeleton;
import com.braretia.presentation.Talk7Application;

public class Talk7Database extends SQLiteOpenHelper {

    private static Talk7Database talk7Database;
    private static final String NAME = "talk7-database";
    /**
     * Raising this number makes onUpgrade run on the next open, which wipes the cached summaries.
     */
    private static final int VERSION = 2;

    public Talk7Database() {
        super(Talk7Application.getApplication(), NAME, null, VERSION);
    }

    public static Talk7Database getInstance() {
        if (talk7Database == null) {
            talk7Database = new Talk7Database();
        }
        return talk7Database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(ConversationSummariesSkeleton.getQueryCreateTable());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drop has to come first, because the CREATE TABLE statement has no IF NOT EXISTS and
        // would fail on an existing table.
        deleteTables(db);
        onCreate(db);
    }

    private void deleteTables(SQLiteDatabase db) {
        db.execSQL(ConversationSummariesSkeleton.getQueryDelete());
    }
}
