package com.e1c.g5rt.usermanager.api;

import com.e1c.g5rt.bytes.ByteString;

import java.util.Map;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: a device of a user and
 * its public keys.
 */
public interface IUserDevice {

    String id();

    Map<DevicePublicKeyType, ByteString> getAllPublicKeys();

    void register(DevicePublicKeyType type, ByteString publicKey);
}
