/*
 * Converts an SMS gateway, made of an id, a URL and an application id, between domain and transfer
 * forms.
 */
package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.g5rt.usermanager.api.ISmsGateway;
import com.e1c.g5rt.usermanager.api.http.internal.dto.SmsGatewayDto;

import java.util.UUID;

final class SmsGatewayMapper {
    private SmsGatewayMapper() {
    }

    static SmsGatewayDto toDto(ISmsGateway g) {
        return new SmsGatewayDto(g.id(), g.url(), g.applicationId());
    }

    static ISmsGateway toDomain(SmsGatewayDto dto) {
        // With no id in the DTO, a random UUID is taken in its place, once for this gateway.
        final UUID id = dto.getSmsGatewayId() == null ? UUID.randomUUID() : dto.getSmsGatewayId();
        // The URL and application id are read from the DTO on each call; only the id is fixed.
        return new ISmsGateway() {
            @Override
            public UUID id() {
                return id;
            }

            @Override
            public String url() {
                return dto.getUrl();
            }

            @Override
            public String applicationId() {
                return dto.getApplicationId();
            }
        };
    }
}
