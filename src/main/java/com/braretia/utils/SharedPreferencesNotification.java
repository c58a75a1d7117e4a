/*
 * Saves, loads and deletes one Conversation per match id as JSON in the notification preferences
 * file. Each entry's key is derived from the match id, so saving again for the same id replaces
 * the earlier entry. The injectable constructor takes any Context, and the no-argument one uses
 * the application.
 */
package com.braretia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.braretia.model.notification.Conversation;
import com.braretia.presentation.Talk7Application;

import javax.inject.Inject;

public class SharedPreferencesNotification {

    private final Context context;

    private static final String SHARED_PREFERENCES_NAME = "notification";
    public static final String PROPERTY_CONVERSATION = "conversation";

    @Inject
    public SharedPreferencesNotification(final Context context) {
        this.context = context;
    }

    public SharedPreferencesNotification() {
        this(Talk7Application.getApplication());
    }

    public void saveConversation(final Conversation conversation) {
        SharedPreferences prefs = getPreferences();
        String tag = getTagForMatchId(conversation.getMatchId());
        SharedPreferences.Editor editor = prefs.edit();
        // Gson serializes the whole object, and a new Gson is built on each call.
        editor.putString(tag, new Gson().toJson(conversation));
        editor.apply();
    }

    public Conversation getConversationWithMatchId(final String conversationMatchId) {
        String generatedBody = getPreferences().getString(getTagForMatchId(conversationMatchId), "");
        // When no entry exists, the empty default reaches Gson, which returns null, so callers
        // must handle a null Conversation.
        return new Gson().fromJson(generatedBody, Conversation.class);
    }

    public void clearConversationWithMatchId(final String matchId) {
        SharedPreferences preferences = getPreferences();
        String tag = getTagForMatchId(matchId);
        // Removing a key that is not present leaves the file unchanged.
        preferences.edit().remove(tag).apply();
    }

    private String getTagForMatchId(final String conversationMatchId) {
        // Match id "42" gives the key "conversation_42", and a null id gives "conversation_null".
        return String.format("%s_%s", PROPERTY_CONVERSATION, conversationMatchId);
    }

    private SharedPreferences getPreferences() {
        // Looked up on each use; the platform returns the same instance for the same name within
        // the process.
        return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }


}
