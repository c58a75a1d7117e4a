/*
 * Clears local state in one call: the conversation database, Fresco's image caches and every entry
 * in the "PREFERENCE" preferences file.
 */
package com.braretia.infra;

import android.content.Context;

import com.evnotra.message.database.ConversationDatabase;
import com.facebook.drawee.backends.pipeline.Fresco;

import javax.inject.Inject;

public class CacheCleaner {

    private final Context context;

    @Inject
    public CacheCleaner(final Context context) {
        this.context = context;
    }

    public void clean() {
        ConversationDatabase.getInstance().clearDatabase();
        Fresco.getImagePipeline().clearCaches();
        // Only the "PREFERENCE" file is cleared, synchronously through commit; other files such as
        // "Cookie" are left untouched.
        context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().clear().commit();
    }
}
