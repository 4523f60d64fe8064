package com.e1c.g5rt.usermanager.api;

import java.util.function.Supplier;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: the common part of its
 * exceptions. They are unchecked, so that they reach the caller as
 * themselves through Reactor's block(). The message is read from its supplier when it is asked for.
 */
abstract class UserManagerException extends RuntimeException {

    private final transient Supplier<String> message;
    private final String causeText;

    UserManagerException(Supplier<String> message, String cause) {
        this.message = message;
        this.causeText = cause;
    }

    /**
     * The supplied message, followed by the cause in brackets when there is one.
     */
    @Override
    public String getMessage() {
        return causeText == null ? message.get() : message.get() + " (" + causeText + ")";
    }
}
