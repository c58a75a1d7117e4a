/*
 * The three conversation states a list can be filtered by.
 */
package com.braretia.model.message;

public enum Filter {
    OPEN, CLOSED, CANCELLED
}
