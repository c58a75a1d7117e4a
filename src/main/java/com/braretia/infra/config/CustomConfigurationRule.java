/*
 * Allows custom configuration only for emails ending in one of two fixed domain suffixes;
 * userEmail must be non-null.
 */
package com.braretia.infra.config;

public class CustomConfigurationRule {

	public boolean canCustomConfiguration(String userEmail) {
		return userEmail.endsWith("@company.example") || userEmail.endsWith("@company-br.example");
	}
}
