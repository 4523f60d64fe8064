/*
 * Converts second factors, singly or as lists, between domain and transfer forms. SMS and email
 * are the only kinds handled, and on the domain side each maps to a shared INSTANCE.
 */
package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.usermanager.api.ISecondFactor;
import com.e1c.g5rt.usermanager.api.ISecondFactorEmail;
import com.e1c.g5rt.usermanager.api.ISecondFactorSms;
import com.e1c.g5rt.usermanager.api.http.internal.dto.SecondFactorDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.SecondFactorTypeDto;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class SecondFactorMapper {

    /**
     * Второй фактор по настройкам.
     */
    public static ISecondFactor toDomain(SecondFactorDto dto) {
        G5Preconditions.checkArgumentNotNull(dto);

        // Only the DTO's type is read, so nothing else it carries reaches the domain side.
        switch (dto.getType()) {
            case SMS:
                return ISecondFactorSms.INSTANCE;
            case EMAIL:
                return ISecondFactorEmail.INSTANCE;
            default:
                throw new IllegalStateException("Unsupported second factor type: " + dto.getType());
        }
    }

    /**
     * A null list gives an empty list. Otherwise element order is kept, and the result cannot be
     * modified.
     */
    public static List<ISecondFactor> toDomain(@Nullable List<SecondFactorDto> dtos) {
        if (dtos == null) {
            return List.of();
        }

        return dtos.stream()
                .map(SecondFactorMapper::toDomain)
                .collect(Collectors.toUnmodifiableList());
    }

    public static SecondFactorDto toDto(ISecondFactor domain) {
        G5Preconditions.checkArgumentNotNull(domain);

        switch (domain.type()) {
            case SMS:
                // Both kinds are written with an empty settings map, so the DTO carries only the
                // type.
                return new SecondFactorDto(SecondFactorTypeDto.SMS, Map.of());
            case EMAIL:
                return new SecondFactorDto(SecondFactorTypeDto.EMAIL, Map.of());
            default:
                throw new IllegalStateException("Unknown second factor type: " + domain.type());
        }
    }

    public static List<SecondFactorDto> toDto(@Nullable List<ISecondFactor> domains) {
        if (domains == null) {
            return List.of();
        }

        return domains.stream()
                .map(SecondFactorMapper::toDto)
                .collect(Collectors.toUnmodifiableList());
    }

    private SecondFactorMapper() {
    }
}
