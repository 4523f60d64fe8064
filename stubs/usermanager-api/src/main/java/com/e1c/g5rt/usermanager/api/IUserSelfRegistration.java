package com.e1c.g5rt.usermanager.api;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: whether users may
 * register themselves, and what they must give.
 */
public interface IUserSelfRegistration {

    boolean isEnabled();

    boolean telephoneRequired();

    boolean emailRequired();
}
