package com.e1c.g5rt.usermanager.api;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: the ESIA account of a user.
 */
public interface IUserEsiaAccount {

    IAccountServiceType accountType();

    String esiaId();

    String email();

    String telephone();

    String snils();

    String inn();
}
