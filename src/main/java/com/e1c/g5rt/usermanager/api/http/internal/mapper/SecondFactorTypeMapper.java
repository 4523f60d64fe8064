/*
 * Maps second factor types between domain and transfer enums through one static two-way table,
 * filled when the class loads.
 */
package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.g5rt.usermanager.api.SecondFactorType;
import com.e1c.g5rt.usermanager.api.http.internal.dto.SecondFactorTypeDto;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.google.common.collect.EnumHashBiMap;

final class SecondFactorTypeMapper {

    private static final EnumHashBiMap<SecondFactorType, SecondFactorTypeDto> MAP =
            EnumHashBiMap.create(SecondFactorType.class);

    static {
        MAP.put(SecondFactorType.SMS, SecondFactorTypeDto.SMS);
        MAP.put(SecondFactorType.EMAIL, SecondFactorTypeDto.EMAIL);
    }

    public static SecondFactorType toDomain(SecondFactorTypeDto dto) {
        G5Preconditions.checkArgumentNotNull(dto);
        // Looks up through the inverse view. A constant that was never put into MAP yields null
        // instead of throwing.
        return MAP.inverse().get(dto);
    }

    public static SecondFactorTypeDto toDto(SecondFactorType domain) {
        G5Preconditions.checkArgumentNotNull(domain);
        // Looks up in the forward direction, again returning null for an unmapped constant.
        return MAP.get(domain);
    }

    private SecondFactorTypeMapper() {
    }
}
