package com.e1c.g5rt.usermanager.api;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: the entry point to the
 * user manager's facades.
 */
public interface IUserManagerFacade {

    IUserManagerUserListFacade userListManager();

    IUserManagerUserListLocator userListLocator();

    IUserManagerUserFacade userManager();

    IUserManagerUserLocator userLocator();
}
