package com.e1c.g5rt.usermanager.api;

import java.util.function.Supplier;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: the user list was rejected.
 */
public final class UserListValidationException extends UserManagerException {

    public UserListValidationException(Supplier<String> message, String cause) {
        super(message, cause);
    }
}
