/*
 * Supplies the default domain that Talk7Domain falls back to when no custom URL is stored.
 */
package com.braretia.infra;

public interface Talk7Config {
	String getDomain();
}
