package com.e1c.g5rt.usermanager.api;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: finds user lists.
 */
public interface IUserManagerUserListLocator {

    Optional<IUserList> findById(UUID userListId);

    List<IUserList> findByIds(List<UUID> userListIds);

    List<IUserList> findByName(String userListName);

    List<IUserList> findAll();
}
