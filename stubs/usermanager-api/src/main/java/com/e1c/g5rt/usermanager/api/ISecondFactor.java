package com.e1c.g5rt.usermanager.api;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: a second factor of
 * authentication.
 */
public interface ISecondFactor {

    SecondFactorType type();
}
