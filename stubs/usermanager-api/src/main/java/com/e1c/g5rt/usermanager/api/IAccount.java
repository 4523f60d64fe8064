package com.e1c.g5rt.usermanager.api;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: an account of a user in
 * an outside account service.
 */
public interface IAccount {

    String id();

    IAccountServiceType serviceType();
}
