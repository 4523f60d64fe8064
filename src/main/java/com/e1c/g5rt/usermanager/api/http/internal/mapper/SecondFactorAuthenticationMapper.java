/*
 * Turns second-factor authentication settings into a transfer object: the use-always flag plus the
 * priority list, converted by SecondFactorMapper.
 */
package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.g5rt.usermanager.api.ISecondFactorAuthentication;
import com.e1c.g5rt.usermanager.api.http.internal.dto.SecondFactorAuthenticationDto;

final class SecondFactorAuthenticationMapper {
    private SecondFactorAuthenticationMapper() {
    }

    static SecondFactorAuthenticationDto toDto(ISecondFactorAuthentication secondFactorAuthentication) {
        return new SecondFactorAuthenticationDto(secondFactorAuthentication.isUseAlways(),
                SecondFactorMapper.toDto(secondFactorAuthentication.priorityList()));
    }
}
