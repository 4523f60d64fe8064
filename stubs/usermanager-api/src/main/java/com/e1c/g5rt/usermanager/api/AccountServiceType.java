package com.e1c.g5rt.usermanager.api;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: the types of account service.
 */
public enum AccountServiceType {
    LOCAL,
    ACTIVE_DIRECTORY,
    CAS,
    ESIA
}
