package com.e1c.g5rt.usermanager.api;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: a way of activating new
 * users of a list.
 */
public interface IUserActivation {

    UserActivationType activationType();

    boolean isEnabled();
}
