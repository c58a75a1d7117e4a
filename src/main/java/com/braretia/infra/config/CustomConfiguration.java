/*
 * Immutable pair of URL and bucket, stored by
 * ConfigurableDataSharedPreference.setCustomConfiguration; its Builder lets either field be set,
 * in any order.
 */
package com.braretia.infra.config;

public class CustomConfiguration {

	private final String url;
	private final String bucket;

	public CustomConfiguration(String url, String bucket) {
		this.url = url;
		this.bucket = bucket;
	}

	public String getUrl() {
		return url;
	}

	public String getBucket() {
		return bucket;
	}

	public static class Builder {

		private String url;
		private String bucket;

		public Builder withUrl(String url) {
			this.url = url;
			return this;
		}

		public Builder withBucket(String bucket) {
			this.bucket = bucket;
			return this;
		}

		/**
		 * Any field that was never set stays null.
		 */
		public CustomConfiguration build() {
			return new CustomConfiguration(this.url, this.bucket);
		}
	}
}
