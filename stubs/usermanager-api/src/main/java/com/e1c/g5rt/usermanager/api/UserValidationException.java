package com.e1c.g5rt.usermanager.api;

import java.util.function.Supplier;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: the user was rejected,
 * for instance by the password policy.
 */
public final class UserValidationException extends UserManagerException {

    public UserValidationException(Supplier<String> message, String cause) {
        super(message, cause);
    }
}
