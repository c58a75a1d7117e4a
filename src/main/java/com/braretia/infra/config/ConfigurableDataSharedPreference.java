/*
 * Persists a custom server URL and bucket in a private SharedPreferences file, which Talk7Domain
 * and BucketManager read to override their defaults. Both values are written together, queried by
 * key presence and wiped together by reset.
 */
package com.braretia.infra.config;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

public class ConfigurableDataSharedPreference {
	/**
	 * The file is named after this class's canonical name, keeping it apart from other preference
	 * files.
	 */
	private final static String PREF_KEY = ConfigurableDataSharedPreference.class.getCanonicalName();
	private static final String URL = "url";
	private static final String BUCKET = "bucket";
	private final SharedPreferences sharedPreferences;

	@Inject
	public ConfigurableDataSharedPreference(Context context) {
		sharedPreferences = context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
	}

	public void setCustomConfiguration(CustomConfiguration customConfiguration) {
		// Both keys go into one editor, so a single apply stores them together; apply updates
		// memory at once and writes to disk in the background.
		sharedPreferences.edit()
				.putString(URL, customConfiguration.getUrl())
				.putString(BUCKET, customConfiguration.getBucket())
				.apply();
	}

	public boolean hasUrl() {
		return sharedPreferences.contains(URL);
	}

	public boolean hasBucket() {
		return sharedPreferences.contains(BUCKET);
	}

	public String getUrl() {
		// Returns null when the key is absent; hasUrl tells the two cases apart.
		return sharedPreferences.getString(URL, null);
	}

	public String getBucket() {
		return sharedPreferences.getString(BUCKET, null);
	}

	public void reset() {
		// Clears every key in this file, after which Talk7Domain falls back to the Talk7Config
		// domain and BucketManager returns an empty string.
		sharedPreferences.edit().clear().apply();
	}
}
