package com.e1c.g5rt.usermanager.espi.connection;

import java.net.InetSocketAddress;

/**
 * Stand-in for the interface of the module com.e1c.g5rt.usermanager.espi, which can't be had: where
 * the user-manager server is and with what credentials it is reached. The host application
 * implements it.
 */
public interface IUserManagerConnectionProvider {

    /**
     * The URL scheme, such as http.
     */
    String protocol();

    InetSocketAddress address();

    /**
     * The path that every request path is appended to.
     */
    String path();

    String user();

    String password();
}
