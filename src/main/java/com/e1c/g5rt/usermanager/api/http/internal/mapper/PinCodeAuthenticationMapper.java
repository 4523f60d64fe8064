/*
 * Builds the PIN-code authentication transfer object from a hash with salt and a
 * remaining-attempts count. The secret is written by SecretMapper.
 */
package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.g5rt.usermanager.api.http.internal.dto.PinCodeAuthenticationDto;
import com.e1c.g5rt.utils.crypto.HashWithSalt;

final class PinCodeAuthenticationMapper {
    private PinCodeAuthenticationMapper() {
    }

    public static PinCodeAuthenticationDto toDto(HashWithSalt hashWithSalt, int attemptsRemain) {
        return new PinCodeAuthenticationDto(attemptsRemain, SecretMapper.toDto(hashWithSalt));
    }
}
