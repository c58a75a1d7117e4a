/*
 * Holds the table name, column names and SQL used by Talk7Database to create and drop the
 * conversation summaries table, and by MessageListDAO to query it.
 */
package com.braretia.database.table;

public class ConversationSummariesSkeleton {
    public static final String TABLE_NAME = "conversation_summaries";

    public static class Columns {
        public static final String ID = "id";
        public static final String JSON = "json";
        public static final String PHASE = "phase";
    }

    public static String getQueryCreateTable() {
        // The id column is an INTEGER PRIMARY KEY, so SQLite fills it in when an insert leaves it
        // out, as MessageListDAO's insert does.
        return String.format("CREATE TABLE %s (%s INTEGER PRIMARY KEY,%s VARCHAR(20),%s TEXT);",
                TABLE_NAME,
                Columns.ID,
                Columns.PHASE,
                Columns.JSON
        );
    }

    public static String getQueryDelete() {
        return String.format("DROP TABLE IF EXISTS %s", TABLE_NAME);
    }
}
