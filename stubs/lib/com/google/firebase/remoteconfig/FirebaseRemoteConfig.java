/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), not used here because
 * the real AAR needs Google's servers, Play services and AndroidX. It replaces the Remote Config
 * server with a settings file: fetchAndActivate reads the Java properties file named by the system
 * property stubs.remoteconfig and activates its keys and values; with the property unset or the
 * file unreadable the fetch fails, as it does offline. Values not activated come from the defaults
 * set with setDefaults (an XML resource <defaultsMap><entry><key/><value/></entry>...), else
 * "", false or 0. Listeners run on the main thread. */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class FirebaseRemoteConfig {
    private static final String SETTINGS_PROPERTY = "stubs.remoteconfig";
    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** One instance for the running application. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new FirebaseRemoteConfig(context);
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    public synchronized void setDefaults(int xmlResId) {
        XmlResourceParser parser = context.getResources().getXml(xmlResId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("key".equals(tag)) {
                        key = "";
                    } else if ("value".equals(tag)) {
                        value = "";
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && value != null) {
                        defaults.put(key, value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Could not read the defaults", e);
        } finally {
            parser.close();
        }
    }

    public Task<Boolean> fetchAndActivate() {
        String path = System.getProperty(SETTINGS_PROPERTY);
        if (path == null) {
            return Tasks.forException(new IOException("Remote Config fetch failed: " + SETTINGS_PROPERTY + " is not set"));
        }
        Properties fetched = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            fetched.load(reader);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            activated.clear();
            for (String key : fetched.stringPropertyNames()) {
                activated.put(key, fetched.getProperty(key));
            }
        }
        return Tasks.forResult(true);
    }

    public synchronized String getString(String key) {
        String value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return getString(key).trim().toLowerCase().matches("1|true|t|yes|y|on");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
