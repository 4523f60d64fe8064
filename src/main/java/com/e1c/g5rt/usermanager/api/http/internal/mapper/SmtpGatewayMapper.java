/*
 * Converts SMTP gateway settings between domain and transfer forms: server, port, sender, TLS and
 * SSL flags, and credentials.
 */
package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.g5rt.usermanager.api.ISmtpGateway;
import com.e1c.g5rt.usermanager.api.http.internal.dto.SmtpGatewayDto;

import java.util.UUID;

public final class SmtpGatewayMapper {

    private SmtpGatewayMapper() {
    }

    public static SmtpGatewayDto toDto(ISmtpGateway g) {
        // Arguments are positional and must follow the SmtpGatewayDto constructor order. User and
        // password are included, so the transfer object carries the credentials as the gateway
        // returns them.
        return new SmtpGatewayDto(g.id(), g.server(), g.port(),
                g.senderAddress(), g.senderName(), g.allowStartTls(), g.useSsl(), g.user(), g.password());
    }

    public static ISmtpGateway toDomain(SmtpGatewayDto dto) {
        // The result reads the DTO on every call, except for the id: with no id in the DTO, a random
        // UUID is taken in its place, once for this gateway.
        final UUID id = dto.getSmtpGatewayId() == null ? UUID.randomUUID() : dto.getSmtpGatewayId();
        return new ISmtpGateway() {
            @Override
            public UUID id() {
                return id;
            }

            @Override
            public String server() {
                return dto.getServer();
            }

            @Override
            public int port() {
                // The port comes back as the DTO's int, unchanged, and no range is checked here.
                return dto.getPort();
            }

            @Override
            public String senderAddress() {
                return dto.getSenderAddress();
            }

            @Override
            public String senderName() {
                return dto.getSenderName();
            }

            @Override
            public boolean allowStartTls() {
                // allowStartTls and useSsl are separate flags, each passed through. Nothing here
                // stops both being set at once.
                return dto.isAllowStartTls();
            }

            @Override
            public boolean useSsl() {
                return dto.isUseSsl();
            }

            @Override
            public String user() {
                return dto.getUser();
            }

            @Override
            public String password() {
                return dto.getPassword();
            }
        };
    }
}
