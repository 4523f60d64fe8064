package com.e1c.g5rt.usermanager.webflux.support.failures.mapping;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Stand-in for the error body of the module com.e1c.g5rt.usermanager.webflux.support, which can't be
 * had: the JSON {"message": ..., "cause": ...} that the server sends with an error status.
 */
public final class RestErrorResponse {

    private static final String MESSAGE_PROP_NAME = "message";
    private static final String CAUSE_PROP_NAME = "cause";

    private final String message;
    private final String cause;

    @JsonCreator
    public RestErrorResponse(@JsonProperty(MESSAGE_PROP_NAME) String message,
            @JsonProperty(CAUSE_PROP_NAME) String cause) {
        this.message = message;
        this.cause = cause;
    }

    /**
     * The server's message, already in the language of its locale.
     */
    public String getLocalizedMessage() {
        return message;
    }

    public String getCause() {
        return cause;
    }
}
