package com.e1c.g5rt.usermanager.api;

import com.e1c.g5rt.utils.crypto.Hash;
import com.e1c.g5rt.utils.crypto.Salt;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: the data of an access token.
 */
public interface IAccessTokenDescription {

    String clientId();

    String description();

    Hash clientSecretHash();

    Salt clientSecretSalt();
}
