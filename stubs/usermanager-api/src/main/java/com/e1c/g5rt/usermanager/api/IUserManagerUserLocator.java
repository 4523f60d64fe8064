package com.e1c.g5rt.usermanager.api;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: finds users.
 */
public interface IUserManagerUserLocator {

    Optional<IUser> findById(UUID userId, UUID userListId);

    Optional<IUser> findByName(String name, UUID userListId);

    Optional<IUser> findByLogin(String login, List<UUID> userListIds);

    Optional<IUser> findByTelephone(String telephone, List<UUID> userListIds);

    Optional<IUser> findByEmail(String email, List<UUID> userListIds);

    Optional<IUser> findByDevice(String deviceId, List<UUID> userListIds);

    Optional<IUser> findByAccount(String accountId, IAccountServiceType accountType, List<UUID> userListIds);

    Optional<IUser> findByEsiaAccount(String esiaId, String email, String telephone, String snils, String inn,
        IAccountServiceType accountType, UUID userListId);

    Optional<IUser> findByAccessToken(String clientId, List<UUID> userListIds);

    List<IUser> findInUserList(UUID userListId);

    List<IUser> findAll();
}
