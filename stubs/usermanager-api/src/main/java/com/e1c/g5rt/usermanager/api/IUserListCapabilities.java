package com.e1c.g5rt.usermanager.api;

import java.util.List;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: the settings of a user list.
 */
public interface IUserListCapabilities {

    IUserSelfRegistration selfRegistration();

    IPasswordPolicy passwordPolicy();

    boolean isPasswordPolicyEnabled();

    boolean includePersonalDataInMessages();

    List<ISmsGateway> smsGateways();

    List<ISmtpGateway> smtpGateways();

    List<IUserActivation> activations();
}
