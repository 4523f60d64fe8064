package com.e1c.g5rt.usermanager.api;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: a user on which
 * accounts, tokens and claims can be registered.
 */
public interface IUser extends IUserDescription {

    IUserLocalAccount registerLocalAccount(String login);

    void registerEsiaAccount(IUserEsiaAccount esiaAccount);

    void registerAccessToken(IAccessTokenDescription accessToken);

    void registerAccount(String accountId, IAccountServiceType serviceType);

    void addClaim(IAccountServiceType serviceType, Object data);
}
