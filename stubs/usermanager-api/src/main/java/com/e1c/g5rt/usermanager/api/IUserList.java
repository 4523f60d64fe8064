package com.e1c.g5rt.usermanager.api;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: a user list on which
 * account services can be registered.
 */
public interface IUserList extends IUserListDescription {

    void registerAccountServiceCapability(IAccountServiceCapabilities capabilities);
}
