package com.e1c.g5rt.usermanager.api;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: the ways of activating a user.
 */
public enum UserActivationType {
    SMS,
    EMAIL
}
