package com.e1c.g5rt.usermanager.api;

import java.util.function.Supplier;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: the ESIA service failed to sign.
 */
public final class EsiaCryptoException extends UserManagerException {

    public EsiaCryptoException(Supplier<String> message) {
        super(message, null);
    }
}
