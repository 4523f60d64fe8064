/*
 * Converts user activation settings, an activation type plus an enabled flag, between domain and
 * transfer forms. The type goes through one two-way enum table.
 */
package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.g5rt.usermanager.api.IUserActivation;
import com.e1c.g5rt.usermanager.api.UserActivationType;
import com.e1c.g5rt.usermanager.api.http.internal.dto.ActivationDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.ActivationTypeDto;
import com.google.common.collect.EnumBiMap;

public final class ActivationMapper {

    private ActivationMapper() {
    }

    /**
     * Looks up the transfer type through the inverse of VALUES. A domain type that was never put
     * into the table gives null rather than an error.
     */
    public static ActivationDto toDto(IUserActivation activation) {
        return new ActivationDto(
                VALUES.inverse().get(activation.activationType()),
                activation.isEnabled());
    }

    public static IUserActivation toDomain(ActivationDto activationDto) {
        return new IUserActivation() {
            @Override
            public UserActivationType activationType() {
                return VALUES.get(activationDto.getActivationType());
            }

            @Override
            public boolean isEnabled() {
                return activationDto.isEnabled();
            }
        };
    }

    /**
     * Declared after the methods but initialized when the class loads, before any method can run.
     * EnumBiMap keeps both directions unique, so SMS and EMAIL each pair with exactly one
     * counterpart.
     */
    private static final EnumBiMap<ActivationTypeDto, UserActivationType> VALUES = init();

    private static EnumBiMap<ActivationTypeDto, UserActivationType> init() {
        EnumBiMap<ActivationTypeDto, UserActivationType> values =
                EnumBiMap.create(ActivationTypeDto.class, UserActivationType.class);
        values.put(ActivationTypeDto.SMS, UserActivationType.SMS);
        values.put(ActivationTypeDto.EMAIL, UserActivationType.EMAIL);
        return values;
    }
}
