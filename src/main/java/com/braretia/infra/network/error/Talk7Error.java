/*
 * Holds an error's status code, a user-facing message and a technical message, and can be written
 * with Java serialization. Instances come from the Builder or from unauthorized; the constructor
 * is private. Builder fields start at status -1 with the "server not reached" text for both
 * messages, and each setter overwrites some of those defaults.
 */
package com.braretia.infra.network.error;

import com.braretia.R;
import com.braretia.presentation.Talk7Application;

import java.io.Serializable;

public class Talk7Error implements Serializable {

    /**
     * The builder's default status, and the one withException forces, so -1 marks errors created
     * without a server status.
     */
    public static final int NETWORK_ERROR_STATUS_CODE = -1;

    /**
     * Read once, when this class is first loaded; the application instance must already exist
     * then, and the text stays fixed for the rest of the process.
     */
    public static final String defaultErrorMessage = Talk7Application.getApplication().getString(R.string.server_not_reached);

    private int statusCode;

    private String friendlyMessage;

    private String exceptionMessage;

    private Talk7Error(int statusCode, String friendlyMessage, String exceptionMessage) {
        this.statusCode = statusCode;
        this.friendlyMessage = friendlyMessage;
        this.exceptionMessage = exceptionMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getFriendlyMessage() {
        return friendlyMessage;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public static class Builder {

        private int statusCode = NETWORK_ERROR_STATUS_CODE;

        private String friendlyMessage = defaultErrorMessage;

        private String exceptionMessage = defaultErrorMessage;

        /**
         * Changes only the status; both messages keep their current values.
         */
        public Builder withStatusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        /**
         * Uses the same text for the friendly and the exception message.
         */
        public Builder withError(String friendlyMessage, int statusCode) {
            this.statusCode = statusCode;
            this.friendlyMessage = friendlyMessage;
            this.exceptionMessage = friendlyMessage;
            return this;
        }

        /**
         * Resets the status to -1 and keeps the friendly message. Call order matters:
         * withStatusCode(500).withException(e) ends at -1, while
         * withException(e).withStatusCode(500) keeps 500. The exception message becomes
         * e.getMessage(), which may be null.
         */
        public Builder withException(Exception e) {
            statusCode = NETWORK_ERROR_STATUS_CODE;
            exceptionMessage = e.getMessage();
            return this;
        }

        /**
         * Each call creates a new error from the builder's current fields, so one builder can
         * produce several errors.
         */
        public Talk7Error build() {
            return new Talk7Error(statusCode,friendlyMessage, exceptionMessage);
        }
    }

    /**
     * Fixes the status at 401 and keeps the default text as the exception message; only the
     * friendly message comes from the caller.
     */
    public static Talk7Error unauthorized(String friendlyMessage){
        return  new Talk7Error(401, friendlyMessage, defaultErrorMessage);
    }

}
