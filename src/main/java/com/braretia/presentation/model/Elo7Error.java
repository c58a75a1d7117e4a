/*
 * Holds one Status describing why a request failed, and maps numeric status codes to that Status
 * through the nested enum, so callers work with named cases instead of raw numbers.
 */
package com.braretia.presentation.model;

import java.io.Serializable;

public class Elo7Error implements Serializable {
    private Status status;

    public Elo7Error(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public enum Status {
        NOT_FOUND, INTERNAL_ERROR, UNKNOWN_ERROR, NETWORK, UNAUTHORIZED;

        /**
         * Only the four listed codes map to a specific case; for example, 404 gives NOT_FOUND,
         * while 500 or 0 fall to the default and give UNKNOWN_ERROR.
         */
        public static Status getStatusFromStatusCode(int statusCode) {
            switch (statusCode) {
                case -1001:
                    return INTERNAL_ERROR;
                case 404:
                    return NOT_FOUND;
                case 401:
                    return UNAUTHORIZED;
                case -2:
                    return NETWORK;
                default:
                    return UNKNOWN_ERROR;
            }
        }
    }
}
