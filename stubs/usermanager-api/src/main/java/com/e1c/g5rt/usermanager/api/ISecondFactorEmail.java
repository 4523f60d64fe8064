package com.e1c.g5rt.usermanager.api;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: the EMAIL second factor.
 */
public interface ISecondFactorEmail extends ISecondFactor {

    ISecondFactorEmail INSTANCE = () -> SecondFactorType.EMAIL;
}
