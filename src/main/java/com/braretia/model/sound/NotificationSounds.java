/*
 * Maps each notification sound to a name and a raw audio resource, and plays it once on demand.
 */
package com.braretia.model.sound;

import android.content.Context;
import android.media.MediaPlayer;

import com.braretia.R;

public enum  NotificationSounds {
    SENT("sent", R.raw.sent), RECEIVED("received", R.raw.received), SYSTEM("system", R.raw.system), CASH("cash", R.raw.cash);

    private final String name;
    private final int rawId;

    NotificationSounds(final String name, final int rawId) {
        this.name = name;
        this.rawId = rawId;
    }

    public String getName() {
        return name;
    }

    /**
     * Creates a new player on each call; if creation returns null nothing plays, otherwise the
     * player releases itself when playback completes.
     */
    public void play(final Context context) {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, rawId);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(mp -> mediaPlayer.release());
            mediaPlayer.start();
        }
    }
}
