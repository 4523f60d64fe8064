package com.e1c.g5rt.usermanager.api;

import java.util.UUID;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: an SMTP gateway of a user list.
 */
public interface ISmtpGateway {

    UUID id();

    String server();

    int port();

    String senderAddress();

    String senderName();

    boolean allowStartTls();

    boolean useSsl();

    String user();

    String password();
}
