package com.e1c.g5rt.usermanager.api;

import java.util.UUID;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: an SMS gateway of a user list.
 */
public interface ISmsGateway {

    UUID id();

    String url();

    String applicationId();
}
