package com.e1c.g5rt.usermanager.api;

import java.util.function.Supplier;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: a user of that id or
 * login already exists.
 */
public final class UserAlreadyExistsException extends UserManagerException {

    public UserAlreadyExistsException(Supplier<String> message, String cause) {
        super(message, cause);
    }
}
