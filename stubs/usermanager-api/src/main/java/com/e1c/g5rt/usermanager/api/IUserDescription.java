package com.e1c.g5rt.usermanager.api;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: the data of a user.
 */
public interface IUserDescription {

    UUID id();

    IUserList userList();

    String name();

    /**
     * Null when the user has no local account.
     */
    IUserLocalAccount localAccount();

    /**
     * Null when the user has no ESIA account.
     */
    IUserEsiaAccount esiaAccount();

    /**
     * Never null.
     */
    ISecondFactorAuthentication secondFactorAuthentication();

    List<IAccessToken> accessTokens();

    List<IAccount> accounts();

    Map<IAccountServiceType, Object> claims();
}
