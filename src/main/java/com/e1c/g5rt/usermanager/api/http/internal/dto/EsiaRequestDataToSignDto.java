/*
 * Carries a signing request body: an account-service object, a user-list UUID and a byte payload.
 * The annotated constructor binds them from JSON, and the getters write them back under the same
 * property names. Jackson reads and writes the byte array as a Base64 string.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

/**
 * Unlike most DTOs in this package, this annotation does not make Jackson skip unknown properties.
 */
@JsonIgnoreProperties(ignoreUnknown = false)
public final class EsiaRequestDataToSignDto {

    private static final String USER_LIST_ID_PROP_NAME = "user-list-id";

    private final AccountServiceDto accountServiceDto;
    private final UUID userListId;
    private final byte[] data;

    @JsonCreator
    public EsiaRequestDataToSignDto(@JsonProperty("account-service") AccountServiceDto accountServiceDto,
            @JsonProperty(USER_LIST_ID_PROP_NAME) UUID userListId,
            @JsonProperty("data") byte[] data) {
        this.accountServiceDto = accountServiceDto;
        this.userListId = userListId;
        this.data = data;
    }

    @JsonProperty("account-service")
    public AccountServiceDto getAccountServiceDto() {
        return accountServiceDto;
    }

    @JsonProperty(USER_LIST_ID_PROP_NAME)
    public UUID getUserListId() {
        return userListId;
    }

    @JsonProperty("data")
    public byte[] getData() {
        return data;
    }
}
