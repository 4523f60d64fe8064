package com.e1c.g5rt.usermanager.api;

import java.util.function.Supplier;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: a user list of that id
 * already exists.
 */
public final class UserListAlreadyExistsException extends UserManagerException {

    public UserListAlreadyExistsException(Supplier<String> message, String cause) {
        super(message, cause);
    }
}
