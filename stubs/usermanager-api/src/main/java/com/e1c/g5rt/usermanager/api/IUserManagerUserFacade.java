package com.e1c.g5rt.usermanager.api;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: registers, updates and
 * deletes users.
 */
public interface IUserManagerUserFacade {

    IUser registerUser(IUserDescription user) throws UserAlreadyExistsException, UserValidationException;

    void updateUser(IUserDescription user) throws UserNotFoundException, UserValidationException;

    void deleteUser(IUserDescription user);
}
