package com.e1c.g5rt.usermanager.api;

import java.util.function.Supplier;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: no such user list.
 */
public final class UserListNotFoundException extends UserManagerException {

    public UserListNotFoundException(Supplier<String> message, String cause) {
        super(message, cause);
    }
}
