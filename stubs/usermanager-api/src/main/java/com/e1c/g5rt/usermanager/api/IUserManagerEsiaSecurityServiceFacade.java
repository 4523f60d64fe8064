package com.e1c.g5rt.usermanager.api;

import java.util.UUID;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: signs data with the
 * ESIA service of a user list.
 */
public interface IUserManagerEsiaSecurityServiceFacade {

    byte[] sign(UUID userListId, IAccountServiceType serviceType, byte[] dataToSign) throws EsiaCryptoException;
}
