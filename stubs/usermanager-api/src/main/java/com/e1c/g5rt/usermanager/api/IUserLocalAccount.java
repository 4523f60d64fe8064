package com.e1c.g5rt.usermanager.api;

import com.e1c.g5rt.utils.crypto.HashWithSalt;

import java.util.List;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: the local account of a
 * user: login, contacts, password, PIN code and devices.
 */
public interface IUserLocalAccount {

    String login();

    String telephone();

    void setTelephone(String telephone);

    boolean isTelephoneConfirmed();

    void confirmTelephone();

    String email();

    void setEmail(String email);

    boolean isEmailConfirmed();

    void confirmEmail();

    boolean isActive();

    void activate();

    IPasswordAuthentication passwordAuthentication();

    boolean isPinCodeSet();

    HashWithSalt pinCodeHashWithSalt();

    void setPinCodeHashWithSalt(HashWithSalt pinCodeHashWithSalt);

    int pinAttemptRemains();

    void setPinAttemptRemains(int attempts);

    List<IUserDevice> devices();

    IUserDevice registerDevice(String deviceId);
}
