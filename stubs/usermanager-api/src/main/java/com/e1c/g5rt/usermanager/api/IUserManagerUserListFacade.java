package com.e1c.g5rt.usermanager.api;

import java.util.UUID;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: registers, updates and
 * deletes user lists.
 */
public interface IUserManagerUserListFacade {

    IUserList registerUserList(UUID userListId, String userListName)
        throws UserListAlreadyExistsException, UserListValidationException;

    void updateUserList(IUserListDescription userList) throws UserListNotFoundException, UserListValidationException;

    void deleteUserList(UUID userListId);
}
