/*
 * Turns raw message-list and shortcut JSON into model objects. fromBody reshapes the body so that
 * sibling top-level fields sit inside the result object before Gson binds it to MessageResult.
 * getMessageShortcuts parses a result array one element at a time. Both log JSON errors rather
 * than throw, and fall back to whatever has been built so far.
 */
package com.braretia.data.client.converter;

import com.evnotra.commons.util.MyLog;
import com.google.gson.Gson;
import com.braretia.model.message.MessageResult;
import com.braretia.model.message.MessageShortcut;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageConverter {

    public MessageResult fromBody(String body) {
        JSONObject jsonObject = getCurrentJSON(body);
        return new Gson().fromJson(jsonObject.toString(), MessageResult.class);
    }

    /**
     * Example: {result:{version:3, conversation_summaries:[{..}]}, pagination:{..}} becomes
     * {version:3, conversation_summaries:[{.., version:3}], pagination:{..}}; a missing buckets
     * object leaves no buckets key. A null body gives an empty object, which Gson binds to a
     * MessageResult with default fields.
     */
    private JSONObject getCurrentJSON(String body) {
        JSONObject jsonObject = new JSONObject();
        if (body != null) {
            try {
                jsonObject = new JSONObject(body);
                jsonObject.getJSONObject("result").put("pagination", jsonObject.getJSONObject("pagination"));
                jsonObject.getJSONObject("result").put("buckets", jsonObject.optJSONObject("buckets"));
                jsonObject.getJSONObject("result").optBoolean("should_ask_app_review");
                int version = jsonObject.getJSONObject("result").getInt("version");
                JSONArray array = jsonObject.getJSONObject("result").getJSONArray("conversation_summaries");
                for(int i = 0; i < array.length(); i++){
                    JSONObject object = array.getJSONObject(i);
                    // Each summary gets a copy of the list-level version, so every item carries it
                    // after binding.
                    object.put("version", version);
                }

                jsonObject.remove("pagination");
                jsonObject.remove("buckets");
                jsonObject = jsonObject.getJSONObject("result");
            } catch (JSONException exception) {
                MyLog.error(exception.getMessage());
                JSONObject result = jsonObject.optJSONObject("result");
                if (result != null) {
                    jsonObject = result;
                }
            }
        }
        return jsonObject;
    }

    public List<MessageShortcut> getMessageShortcuts(String responseBody) {
        List<MessageShortcut> shortcuts = new ArrayList<>();
        if (responseBody != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                // A missing or non-array result ends parsing. Shortcuts parsed before an error are
                // kept, and a null body returns an empty list.
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject shortcutJSON = jsonArray.getJSONObject(i);
                    MessageShortcut shortcut = new Gson().fromJson(shortcutJSON.toString(), MessageShortcut.class);
                    shortcuts.add(shortcut);
                }
            } catch (JSONException exception) {
                MyLog.error(exception.getMessage());
            }
        }
        return shortcuts;
    }

}
