package com.e1c.g5rt.usermanager.api;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: the SMS second factor.
 */
public interface ISecondFactorSms extends ISecondFactor {

    ISecondFactorSms INSTANCE = () -> SecondFactorType.SMS;
}
