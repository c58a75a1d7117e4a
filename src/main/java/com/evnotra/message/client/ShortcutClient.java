/*
 * Requests a conversation's shortcuts as a raw string and parses it by hand with Gson. It accepts
 * either a {"result": [...]} object or a bare JSON array. The listener given to the constructor
 * hears once per getShortcuts call: from onResponse or from onFailure. The list is handed over
 * only when it holds at least one shortcut.
 */
package com.evnotra.message.client;

import com.evnotra.commons.network.BaseCallback;
import com.evnotra.commons.network.RestAdapter;
import com.evnotra.commons.util.MyLog;
import com.evnotra.message.MessageApplication;
import com.evnotra.message.client.service.ConversationService;
import com.evnotra.message.model.Shortcut;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Loads the shortcuts of a conversation. An empty list, an error reply or a failure all end in
 * onFailGetShortcuts.
 */
public class ShortcutClient {

    /**
     * The key of the wrapper object; parse looks it up only when the body is a JSON object.
     */
    private static final String RESULT = "result";

    private final OnShortcutListener onShortcutListener;

    public ShortcutClient(OnShortcutListener onShortcutListener) {
        this.onShortcutListener = onShortcutListener;
    }

    /**
     * The scalars converter keeps the body as a String, so a malformed body is handled in parse
     * rather than failing Retrofit's conversion.
     */
    public void getShortcuts(String matchId) {
        new RestAdapter.Builder()
                .withHeaderDelegate(MessageApplication.getHeaderDelegate())
                .withFactory(ScalarsConverterFactory.create())
                .build()
                .create(ConversationService.class)
                .getShortcuts(matchId)
                .enqueue(new BaseCallback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        super.onResponse(call, response);
                        // parse is skipped for an error status, and a null result from parse takes
                        // the same failure branch as an empty list.
                        final ArrayList<Shortcut> shortcuts = response.isSuccessful() ? parse(response.body()) : null;
                        if (shortcuts != null && !shortcuts.isEmpty()) {
                            onShortcutListener.onSuccessfulGetShortcuts(shortcuts);
                        } else {
                            onShortcutListener.onFailGetShortcuts();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        super.onFailure(call, t);
                        onShortcutListener.onFailGetShortcuts();
                    }
                });
    }

    /**
     * The list in the "result" envelope; null when the body can't be read.
     */
    private ArrayList<Shortcut> parse(String body) {
        if (body == null) {
            return null;
        }
        try {
            final JsonElement json = new JsonParser().parse(body);
            // An object without "result" yields null here, and Gson's fromJson returns null for a
            // null element, so the listener gets a failure. For example, {"result": []} parses to
            // an empty list, which also fails, while a bare array is read as the list itself.
            final JsonElement result = json.isJsonObject() ? json.getAsJsonObject().get(RESULT) : json;
            return new Gson().fromJson(result, new TypeToken<ArrayList<Shortcut>>() { }.getType());
        } catch (JsonParseException | IllegalStateException e) {
            MyLog.error("Could not read the shortcuts", e);
            return null;
        }
    }

    public interface OnShortcutListener {
        void onSuccessfulGetShortcuts(List<Shortcut> shortcuts);

        void onFailGetShortcuts();
    }
}
