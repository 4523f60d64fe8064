package com.e1c.g5rt.usermanager.api;

import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: the data of a user list.
 */
public interface IUserListDescription {

    UUID id();

    String name();

    IUserListCapabilities capabilities();

    List<IAccountServiceCapabilities> accountServiceCapabilities();
}
