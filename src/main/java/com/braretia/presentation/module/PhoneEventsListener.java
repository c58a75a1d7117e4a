/*
 * The single callback that the PhoneEvents module invokes on the current activity when JS calls
 * dismiss.
 */
package com.braretia.presentation.module;

public interface PhoneEventsListener {

    void dismiss();
}
