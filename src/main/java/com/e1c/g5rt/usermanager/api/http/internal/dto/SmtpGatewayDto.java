/*
 * Describes an SMTP gateway: an optional id, server, port, sender address and name, TLS and SSL
 * flags, and optional credentials. The constructor fills a missing port with 465 and missing TLS
 * and SSL flags with true, then stores these three as primitives so their getters never return
 * null. Unknown properties follow the mapper's configuration.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

public final class SmtpGatewayDto {

    static final String SMTP_GATEWAY_ID_PROP_NAME = "smtp-gateway-id";
    static final String SERVER_PROP_NAME = "server";
    static final String PORT_PROP_NAME = "port";
    static final String SENDER_ADDRESS_PROP_NAME = "sender-address";
    static final String SENDER_NAME_PROP_NAME = "sender-name";
    /**
     * Both the TLS and SSL flags default to true when missing, so a body without them enables
     * both.
     */
    static final String ALLOW_START_TLS_PROP_NAME = "allow-start-tls";
    static final String USE_SSL_PROP_NAME = "use-ssl";
    static final String USER_PROP_NAME = "user";
    static final String PASSWORD_PROP_NAME = "password";

    @Nullable
    private final UUID smtpGatewayId;
    private final String server;
    /**
     * Always set, because the constructor substitutes 465 when "port" is absent or null.
     */
    private final int port;
    private final String senderAddress;
    /**
     * Null when "sender-name" is absent; senderAddress carries no such marker.
     */
    @Nullable
    private final String senderName;
    private final boolean allowStartTls;
    private final boolean useSsl;
    @Nullable
    private final String user;
    /**
     * Null when "password" is absent; otherwise it is stored and returned as given.
     */
    @Nullable
    private final String password;

    /**
     * port, allow-start-tls and use-ssl are boxed parameters; Jackson passes null for an absent one,
     * which takes the default that its annotation names.
     */
    @JsonCreator
    public SmtpGatewayDto(@JsonProperty(SMTP_GATEWAY_ID_PROP_NAME) @Nullable UUID smtpGatewayId,
            @JsonProperty(SERVER_PROP_NAME) String server,
            @JsonProperty(value = PORT_PROP_NAME, defaultValue = "465") Integer port,
            @JsonProperty(SENDER_ADDRESS_PROP_NAME) String senderAddress,
            @JsonProperty(SENDER_NAME_PROP_NAME) @Nullable String senderName,
            @JsonProperty(value = ALLOW_START_TLS_PROP_NAME, defaultValue = "true") Boolean allowStartTls,
            @JsonProperty(value = USE_SSL_PROP_NAME, defaultValue = "true") Boolean useSsl,
            @JsonProperty(USER_PROP_NAME) @Nullable String user,
            @JsonProperty(PASSWORD_PROP_NAME) @Nullable String password) {
        // Apart from the three defaults below, values are stored without checks.
        this.smtpGatewayId = smtpGatewayId;
        this.server = server;
        // The same 465 appears in the annotation's defaultValue, so both must change together. For
        // example, {"port": 587} stores 587, and a body with no "port" stores 465.
        this.port = port != null ? port : 465;
        this.senderAddress = senderAddress;
        this.senderName = senderName;
        // The short-circuit avoids unboxing null: null gives true, Boolean.TRUE gives true and
        // Boolean.FALSE gives false.
        this.allowStartTls = allowStartTls == null || allowStartTls;
        // Follows the same rule as allowStartTls, so only an explicit false turns SSL off.
        this.useSsl = useSsl == null || useSsl;
        this.user = user;
        this.password = password;
    }

    @JsonProperty(SMTP_GATEWAY_ID_PROP_NAME)
    @Nullable
    public UUID getSmtpGatewayId() {
        return smtpGatewayId;
    }

    @JsonProperty(SERVER_PROP_NAME)
    @Nonnull
    public String getServer() {
        return server;
    }

    @JsonProperty(PORT_PROP_NAME)
    public int getPort() {
        return port;
    }

    @JsonProperty(SENDER_ADDRESS_PROP_NAME)
    @Nonnull
    public String getSenderAddress() {
        return senderAddress;
    }

    @JsonProperty(SENDER_NAME_PROP_NAME)
    @Nullable
    public String getSenderName() {
        return senderName;
    }

    @JsonProperty(ALLOW_START_TLS_PROP_NAME)
    public boolean isAllowStartTls() {
        return allowStartTls;
    }

    @JsonProperty(USE_SSL_PROP_NAME)
    public boolean isUseSsl() {
        return useSsl;
    }

    @JsonProperty(USER_PROP_NAME)
    @Nullable
    public String getUser() {
        return user;
    }

    @JsonProperty(PASSWORD_PROP_NAME)
    @Nullable
    public String getPassword() {
        return password;
    }
}
