package com.e1c.g5rt.usermanager.api;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: the types of a device's
 * public key.
 */
public enum DevicePublicKeyType {
    EC,
    RSA
}
