package com.e1c.g5rt.usermanager.api;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: an account service: its
 * type and, where there are several of one type, its id.
 */
public interface IAccountServiceType {

    AccountServiceType serviceType();

    String serviceId();
}
