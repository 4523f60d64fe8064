/*
 * Reports the password state of an account: attempts left, an optional lock instant, whether a
 * change is required and an optional stored secret. The secret is nested under SecretDto's own
 * property name, so this class and SecretDto must agree on that name.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.e1c.annotations.Nullable;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class PasswordAuthenticationDto {

    static final String ATTEMPTS_REMAIN_PROP_NAME = "attempts-remain";
    static final String LOCK_INSTANT_PROP_NAME = "lock-instant";
    static final String CHANGE_REQUIRED_PROP_NAME = "change-required";

    /**
     * A primitive, so an absent "attempts-remain" binds as 0 under Jackson's default settings
     * rather than null; changeRequired works the same way and becomes false.
     */
    private final int attemptsRemain;
    /**
     * A boxed Long, so an absent lock is null and stays distinct from any numeric instant.
     */
    @Nullable
    private final Long lockInstant;
    private final boolean changeRequired;
    @Nullable
    private final SecretDto secretDto;

    @JsonCreator
    public PasswordAuthenticationDto(@JsonProperty(ATTEMPTS_REMAIN_PROP_NAME) int attemptsRemain,
            @Nullable @JsonProperty(LOCK_INSTANT_PROP_NAME) Long lockInstant,
            @JsonProperty(CHANGE_REQUIRED_PROP_NAME) boolean changeRequired,
            @Nullable @JsonProperty(SecretDto.SECRET_PROP_NAME) SecretDto secretDto) {
        this.attemptsRemain = attemptsRemain;
        this.lockInstant = lockInstant;
        this.changeRequired = changeRequired;
        this.secretDto = secretDto;
    }

    @JsonProperty(ATTEMPTS_REMAIN_PROP_NAME)
    public int getAttemptsRemain() {
        return attemptsRemain;
    }

    @JsonProperty(LOCK_INSTANT_PROP_NAME)
    @Nullable
    public Long getLockInstant() {
        return lockInstant;
    }

    @JsonProperty(CHANGE_REQUIRED_PROP_NAME)
    public boolean isChangeRequired() {
        return changeRequired;
    }

    @JsonProperty(SecretDto.SECRET_PROP_NAME)
    @Nullable
    public SecretDto getSecretDto() {
        return secretDto;
    }
}
