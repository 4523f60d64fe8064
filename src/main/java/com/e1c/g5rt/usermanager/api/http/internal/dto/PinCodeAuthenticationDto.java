/*
 * Reports the PIN-code state of an account: attempts left and an optional stored secret nested
 * under SecretDto's property name. Unknown properties are skipped.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.e1c.annotations.Nullable;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class PinCodeAuthenticationDto {

    static final String ATTEMPTS_REMAIN_PROP_NAME = "attempts-remain";

    /**
     * A primitive, so an absent "attempts-remain" binds as 0 under Jackson's default settings.
     */
    private final int attemptsRemain;
    /**
     * Null when the JSON has no "secret" object.
     */
    @Nullable
    private final SecretDto secretDto;

    @JsonCreator
    public PinCodeAuthenticationDto(@JsonProperty(ATTEMPTS_REMAIN_PROP_NAME) int attemptsRemain,
            @JsonProperty(SecretDto.SECRET_PROP_NAME) SecretDto secretDto) {
        this.attemptsRemain = attemptsRemain;
        this.secretDto = secretDto;
    }

    @JsonProperty(ATTEMPTS_REMAIN_PROP_NAME)
    public int getAttemptsRemain() {
        return attemptsRemain;
    }

    @JsonProperty(SecretDto.SECRET_PROP_NAME)
    public SecretDto getSecretDto() {
        return secretDto;
    }
}
