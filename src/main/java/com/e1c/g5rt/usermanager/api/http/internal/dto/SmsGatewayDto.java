/*
 * Describes an SMS gateway: an optional identifier, a URL and an application id. No ignore-unknown
 * annotation is set, so unknown properties follow the mapper's configuration.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

public final class SmsGatewayDto {

    /**
     * Package-private names, so other classes in this package can reuse them.
     */
    static final String SMS_GATEWAY_ID_PROP_NAME = "sms-gateway-id";
    static final String URL_PROP_NAME = "url";
    static final String APPLICATION_ID_PROP_NAME = "application-id";

    /**
     * Null when "sms-gateway-id" is absent.
     */
    @Nullable
    private final UUID smsGatewayId;
    private final String url;
    private final String applicationId;

    @JsonCreator
    public SmsGatewayDto(@JsonProperty(SMS_GATEWAY_ID_PROP_NAME) @Nullable UUID smsGatewayId,
            @JsonProperty(URL_PROP_NAME) String url,
            @JsonProperty(APPLICATION_ID_PROP_NAME) String applicationId) {
        // Values are stored as given with no checks, so a missing url or application-id leaves
        // null.
        this.smsGatewayId = smsGatewayId;
        this.url = url;
        this.applicationId = applicationId;
    }

    @JsonProperty(SMS_GATEWAY_ID_PROP_NAME)
    @Nullable
    public UUID getSmsGatewayId() {
        return smsGatewayId;
    }

    @JsonProperty(URL_PROP_NAME)
    @Nonnull
    public String getUrl() {
        return url;
    }

    @JsonProperty(APPLICATION_ID_PROP_NAME)
    @Nonnull
    public String getApplicationId() {
        return applicationId;
    }
}
