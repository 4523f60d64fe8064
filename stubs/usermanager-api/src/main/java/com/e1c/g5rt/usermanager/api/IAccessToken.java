package com.e1c.g5rt.usermanager.api;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: an access token
 * registered on a user.
 */
public interface IAccessToken extends IAccessTokenDescription {
}
