package com.braretia.infra.gcm;

import android.os.Bundle;

import com.evnotra.message.model.Version;
import com.braretia.model.sound.NotificationSounds;

import java.util.Map;

/**
 *
 * Params received from Firebase push notification
 */
public class FirebaseMessage {

    /**
     * These keys are shared by the incoming data map and the outgoing Bundle.
     */
    private static class PayloadFields {
        private static final String MESSAGE = "message";
        private static final String TITLE = "title";
        private static final String TYPE = "type";
        private static final String MATCH_ID = "matchId";
        private static final String SOUND = "sound";
        private static final String VERSION = "version";
    }

    private final String message;
    private final String title;
    private final String type;
    private final String matchId;
    private final String sound;
    private final Bundle payload;
    private Version version;

    /**
     * Reads "message", "title", "type", "matchId", "sound" and "version" from the payload.
     * The version defaults to 0 when it is absent.
     *
     * @param params notification payload
     */
    public FirebaseMessage(Map params) {

        this.message = (String) params.get(PayloadFields.MESSAGE);
        this.title = (String) params.get(PayloadFields.TITLE);
        this.type = (String) params.get(PayloadFields.TYPE);
        this.matchId = (String) params.get(PayloadFields.MATCH_ID);
        this.sound = (String) params.get(PayloadFields.SOUND);
        // Only an absent "version" key falls back to 0.
        this.version = Version.of(params.containsKey(PayloadFields.VERSION) ? Integer.parseInt((String) params.get(PayloadFields.VERSION)) : 0);

        // Built last, after every field it copies has been set.
        this.payload = this.createPayloadBundle();
    }

    /**
     * Creates a message with the given title and body, an empty type and matchId
     * and the default received sound.
     *
     * @param title notification title
     * @param message notification body
     */
    public FirebaseMessage(String title, String message) {
        this.title = title;
        this.message = message;
        // Empty strings rather than null, so readers of the payload get "" for these keys.
        this.type = "";
        this.matchId = "";
        this.sound = NotificationSounds.RECEIVED.getName();
        this.version = Version.of(0);
        this.payload = this.createPayloadBundle();
    }

    /**
     * The sound is not copied into the Bundle. Only message, title, type, matchId and version are.
     */
    private Bundle createPayloadBundle() {
        Bundle params = new Bundle();
        params.putString(PayloadFields.MESSAGE, this.message);
        params.putString(PayloadFields.TITLE, this.title);
        params.putString(PayloadFields.TYPE, this.type);
        params.putString(PayloadFields.MATCH_ID, this.matchId);
        params.putSerializable(PayloadFields.VERSION, this.version);

        return params;
    }

    /**
     * Returns the same Bundle instance on every call, built once in the constructor.
     */
    public Bundle getPayload() {
        return this.payload;
    }


    public String getMessage() {
        return message;
    }


    public String getTitle() {
        return title;
    }


    public String getType() {
        return type;
    }


    public String getMatchId() {
        return matchId;
    }


    public String getSound() {
        return sound;
    }


    public Version getVersion() {
        return version;
    }
}
