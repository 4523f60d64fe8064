/*
 * Turns a user device into its transfer object, writing each public key as a type name and a
 * Base64 string.
 */
package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.usermanager.api.DevicePublicKeyType;
import com.e1c.g5rt.usermanager.api.IUserDevice;
import com.e1c.g5rt.usermanager.api.http.internal.dto.DeviceDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.DeviceRegistrationTypeDto;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class DeviceMapper {

    private DeviceMapper() {
    }

    public static DeviceDto toDto(IUserDevice device) {
        return new DeviceDto(device.id(),
                mapPublicKeys(device.getAllPublicKeys()));
    }

    /**
     * Produces one DeviceRegistrationTypeDto per map entry, in the map's iteration order. An empty
     * map gives an empty list.
     */
    private static List<DeviceRegistrationTypeDto> mapPublicKeys(Map<DevicePublicKeyType, ByteString> keys) {
        return keys.entrySet()
                .stream()
                .map(e -> mapEntry(e.getKey(), e.getValue()))
                .collect(Collectors.toList());
    }

    private static DeviceRegistrationTypeDto mapEntry(DevicePublicKeyType key, ByteString value) {
        // The enum constant name is what gets written, so renaming a DevicePublicKeyType constant
        // changes what clients receive.
        return new DeviceRegistrationTypeDto(key.name(), value.toBase64String());
    }
}
