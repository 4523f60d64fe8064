package com.e1c.g5rt.usermanager.api;

import java.util.Map;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: the settings of one
 * account service of a user list.
 */
public interface IAccountServiceCapabilities {

    IAccountServiceType accountServiceType();

    boolean createUserOnAuth();

    Map<String, String> additionalCapabilities();

    boolean isEnabled();
}
