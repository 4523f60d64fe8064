/*
 * Converts self-registration settings between domain and transfer forms: an enabled flag, plus
 * whether email and telephone are required.
 */
package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.g5rt.usermanager.api.IUserSelfRegistration;
import com.e1c.g5rt.usermanager.api.http.internal.dto.SelfRegistrationDto;

public final class SelfRegistrationMapper {
    private SelfRegistrationMapper() {

    }

    static SelfRegistrationDto toDto(IUserSelfRegistration selfRegistration) {
        // The constructor order is enabled, email required, telephone required. These booleans are
        // positional, so swapping the last two would compile unnoticed.
        return new SelfRegistrationDto(
                selfRegistration.isEnabled(),
                selfRegistration.emailRequired(),
                selfRegistration.telephoneRequired());
    }

    static IUserSelfRegistration toDomain(SelfRegistrationDto dto) {
        // The view reads the DTO's flags on every call rather than copying them.
        return new IUserSelfRegistration() {
            @Override
            public boolean isEnabled() {
                return dto.isEnabled();
            }

            @Override
            public boolean telephoneRequired() {
                return dto.isTelephoneRequired();
            }

            @Override
            public boolean emailRequired() {
                return dto.isEmailRequired();
            }
        };
    }
}
