/*
 * Joins the close and success-message callbacks into one activity contract.
 */
package com.braretia.presentation.module;

public interface OnAdvertisementListener extends
    ReactActionHandlerModule.OnActionHandlerListener,
    ReactMessageHandlerModule.OnMessageHandlerListener { }
