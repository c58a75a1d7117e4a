/*
 * Resolves the server domain, preferring a URL saved in ConfigurableDataSharedPreference over the
 * Talk7Config default, and formats it with or without an https prefix.
 */
package com.braretia.infra;

import com.braretia.infra.config.ConfigurableDataSharedPreference;

public class Talk7Domain {

	public static final String HTTPS_PROTOCOL_PREFIX = "https://";
	private final Talk7Config talk7Config;
	private final ConfigurableDataSharedPreference configurableDataSharedPreference;

	public Talk7Domain(Talk7Config talk7Config, ConfigurableDataSharedPreference configurableDataSharedPreference) {
		this.talk7Config = talk7Config;
		this.configurableDataSharedPreference = configurableDataSharedPreference;
	}

	public String getUrl() {
		return getUrlWithHttpsProtocol();
	}

	private String getDomain() {
		// Only the presence of the key decides, so a stored value overrides the config default
		// until the preferences are reset.
		if (configurableDataSharedPreference.hasUrl()) {
			return configurableDataSharedPreference.getUrl();
		} else {
			return talk7Config.getDomain();
		}
	}

	public String getUrlWithHttpsProtocol() {
		return String.format("%s%s", HTTPS_PROTOCOL_PREFIX, getDomain());
	}

	public String getUrlWithoutProtocol() {
		return getDomain();
	}

	public String getReactNativeFormattedUrl() {
		String url = getUrl();

		if (url.endsWith("/")) {
			url = url.substring(0, url.length() - 1);
		}

		return url;
	}
}
