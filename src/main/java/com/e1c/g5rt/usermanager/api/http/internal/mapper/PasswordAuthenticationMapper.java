/*
 * Turns a user's password authentication state into its transfer object, one way only.
 */
package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.g5rt.usermanager.api.IPasswordAuthentication;
import com.e1c.g5rt.usermanager.api.http.internal.dto.PasswordAuthenticationDto;

import org.threeten.bp.Instant;

final class PasswordAuthenticationMapper {
    private PasswordAuthenticationMapper() {
    }

    static PasswordAuthenticationDto toDto(IPasswordAuthentication passwordAuthentication) {
        Instant instant = passwordAuthentication.lockInstant();
        return new PasswordAuthenticationDto(
                passwordAuthentication.attemptsRemain(),
                instant == null ? null : instant.toEpochMilli(),
                passwordAuthentication.changeRequired(),
                passwordAuthentication.canAuthenticate()
                        ? SecretMapper.toDto(passwordAuthentication.hashWithSalt()) : null);
    }
}
