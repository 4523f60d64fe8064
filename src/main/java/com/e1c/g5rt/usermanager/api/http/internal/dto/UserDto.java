/*
 * Holds one user as exchanged in JSON: Jackson builds it through the annotated constructor, and
 * each getter writes the value back under the same key. The constructor checks only the id, the
 * user list and the presentation, and stores every other value as received, nulls included. Nested
 * user-list, token, account, device, authentication and claim objects are carried as their own DTO
 * types without further processing, so the object is a read-only snapshot of one JSON document.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.UUID;

/**
 * Keys in the incoming JSON that match no constructor parameter are skipped rather than failing
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class UserDto {

    /**
     * Each key constant is used both by a constructor parameter and by the matching getter, so the
     * key read and the key written stay identical; changing one constant changes the JSON format
     * in both directions.
     */
    static final String ID_PROP_NAME = "id";
    static final String USER_LIST_PROP_NAME = "user-list";
    static final String PRESENTATION_PROP_NAME = "presentation";
    static final String LOGIN_PROP_NAME = "login";
    static final String PHONE_PROP_NAME = "phone";
    static final String PHONE_CONFIRMED_PROP_NAME = "phone-confirmed";
    static final String EMAIL_PROP_NAME = "email";
    static final String EMAIL_CONFIRMED_PROP_NAME = "email-confirmed";
    static final String IS_ACTIVE_PROP_NAME = "is-active";
    static final String ACCESS_TOKENS_PROP_NAME = "access-tokens";
    static final String ACCOUNT_PROP_NAME = "accounts";
    static final String DEVICE_PROP_NAME = "devices";
    static final String PASSWORD_AUTH_PROP_NAME = "password-auth";
    static final String PIN_CODE_AUTH_PROP_NAME = "pin-code-auth";
    static final String ESIA_ACCOUNT_PROP_NAME = "esia-account";
    static final String SECOND_FACTOR_AUTH_PROP_NAME = "second-factor-auth";
    static final String CLAIMS_PROP_NAME = "claims";

    /**
     * The id, presentation and user list are the only fields checked at construction; every other
     * field may hold whatever the JSON supplied, including null.
     */
    private final UUID id;
    private final String presentation;
    private final UserListDto userListDto;
    @Nullable
    private final String login;
    @Nullable
    private final String phone;
    @Nullable
    private final Boolean phoneConfirmed;
    @Nullable
    private final String email;
    @Nullable
    private final Boolean emailConfirmed;
    /**
     * Primitive, so an absent "is-active" key cannot produce null; under Jackson's default
     * settings it becomes false.
     */
    private final boolean isActive;
    @Nullable
    private final List<AccessTokenDto> accessTokens;
    @Nullable
    private final List<AccountDto> accounts;
    @Nullable
    private final List<DeviceDto> devices;
    @Nullable
    private final PasswordAuthenticationDto passwordAuthenticationDto;
    @Nullable
    private final PinCodeAuthenticationDto pinCodeAuthenticationDto;
    @Nullable
    private final EsiaAccountDto esiaAccountDto;
    @Nullable
    private final SecondFactorAuthenticationDto secondFactorAuthenticationDto;
    @Nullable
    private final List<ClaimDto> claimsDto;

    /**
     * Jackson passes the value of each named key, or null for an absent key of an object type.
     * Lists and nested DTOs are assigned by reference, not copied, so a caller who keeps and later
     * changes a list passed in here sees that change through the getters.
     */
    @JsonCreator
    public UserDto(
            @JsonProperty(ID_PROP_NAME)
            UUID id,
            @JsonProperty(USER_LIST_PROP_NAME)
            UserListDto userListDto,
            @JsonProperty(PRESENTATION_PROP_NAME)
            String presentation,
            @JsonProperty(LOGIN_PROP_NAME)
            String login,
            @JsonProperty(PHONE_PROP_NAME)
            String phone,
            @JsonProperty(PHONE_CONFIRMED_PROP_NAME)
            Boolean phoneConfirmed,
            @JsonProperty(EMAIL_PROP_NAME)
            String email,
            @JsonProperty(EMAIL_CONFIRMED_PROP_NAME)
            Boolean emailConfirmed,
            @JsonProperty(IS_ACTIVE_PROP_NAME)
            boolean isActive,
            @JsonProperty(ACCESS_TOKENS_PROP_NAME)
            List<AccessTokenDto> accessTokens,
            @JsonProperty(ACCOUNT_PROP_NAME)
            List<AccountDto> accounts,
            @JsonProperty(DEVICE_PROP_NAME)
            List<DeviceDto> devices,
            @JsonProperty(PASSWORD_AUTH_PROP_NAME)
            PasswordAuthenticationDto passwordAuthenticationDto,
            @JsonProperty(PIN_CODE_AUTH_PROP_NAME)
            PinCodeAuthenticationDto pinCodeAuthenticationDto,
            @JsonProperty(ESIA_ACCOUNT_PROP_NAME)
            @Nullable
            EsiaAccountDto esiaAccountDto,
            @JsonProperty(SECOND_FACTOR_AUTH_PROP_NAME)
            @Nullable
            SecondFactorAuthenticationDto secondFactorAuthDto,
            @JsonProperty(CLAIMS_PROP_NAME)
            @Nullable
            List<ClaimDto> claimsDto) {

        // All checks run before any field is assigned, so a failing check means no object is
        // created at all.
        G5Preconditions.checkArgumentNotNull(id);
        G5Preconditions.checkArgumentNotNull(userListDto);
        G5Preconditions.checkIsNotNullOrEmpty(presentation);

        this.id = id;
        this.presentation = presentation;
        this.userListDto = userListDto;
        this.login = login;
        this.phone = phone;
        this.phoneConfirmed = phoneConfirmed;
        this.email = email;
        this.emailConfirmed = emailConfirmed;
        this.isActive = isActive;
        this.accessTokens = accessTokens;
        this.accounts = accounts;
        this.devices = devices;
        this.passwordAuthenticationDto = passwordAuthenticationDto;
        this.pinCodeAuthenticationDto = pinCodeAuthenticationDto;
        this.esiaAccountDto = esiaAccountDto;
        this.secondFactorAuthenticationDto = secondFactorAuthDto;
        this.claimsDto = claimsDto;
    }

    /**
     * The getters repeat the constructor's key names, so serializing an instance yields JSON that
     * this constructor can read back.
     */
    @Nonnull
    @JsonProperty(ID_PROP_NAME)
    public UUID getId() {
        return id;
    }

    @Nonnull
    @JsonProperty(USER_LIST_PROP_NAME)
    public UserListDto getUserList() {
        return userListDto;
    }

    @Nullable
    @JsonProperty(LOGIN_PROP_NAME)
    public String getLogin() {
        return login;
    }

    @Nullable
    @JsonProperty(PHONE_PROP_NAME)
    public String getPhone() {
        return phone;
    }

    @Nullable
    @JsonProperty(PHONE_CONFIRMED_PROP_NAME)
    public Boolean getPhoneConfirmed() {
        return phoneConfirmed;
    }

    @Nullable
    @JsonProperty(EMAIL_PROP_NAME)
    public String getEmail() {
        return email;
    }

    @Nullable
    @JsonProperty(EMAIL_CONFIRMED_PROP_NAME)
    public Boolean getEmailConfirmed() {
        return emailConfirmed;
    }

    /**
     * The explicit key keeps the output as "is-active"; without it Jackson would derive the name
     * "active" from this method name.
     */
    @JsonProperty(IS_ACTIVE_PROP_NAME)
    public boolean isActive() {
        return isActive;
    }

    @Nullable
    @JsonProperty(ACCESS_TOKENS_PROP_NAME)
    public List<AccessTokenDto> getAccessTokens() {
        return accessTokens;
    }

    @Nullable
    @JsonProperty(ACCOUNT_PROP_NAME)
    public List<AccountDto> getAccounts() {
        return accounts;
    }

    @Nonnull
    @JsonProperty(PRESENTATION_PROP_NAME)
    public String getPresentation() {
        return presentation;
    }

    @Nullable
    @JsonProperty(DEVICE_PROP_NAME)
    public List<DeviceDto> getDevices() {
        return devices;
    }

    /**
     * Returns the stored value unchanged, which is null when the JSON had no "password-auth" key,
     * because the constructor does not check it.
     */
    @JsonProperty(PASSWORD_AUTH_PROP_NAME)
    public PasswordAuthenticationDto getPasswordAuthenticationDto() {
        return passwordAuthenticationDto;
    }

    @Nullable
    @JsonProperty(PIN_CODE_AUTH_PROP_NAME)
    public PinCodeAuthenticationDto getPinCodeAuthenticationDto() {
        return pinCodeAuthenticationDto;
    }

    @Nullable
    @JsonProperty(ESIA_ACCOUNT_PROP_NAME)
    public EsiaAccountDto getEsiaAccountDto() {
        return esiaAccountDto;
    }

    @Nullable
    @JsonProperty(SECOND_FACTOR_AUTH_PROP_NAME)
    public SecondFactorAuthenticationDto getSecondFactorAuthenticationDto() {
        return secondFactorAuthenticationDto;
    }

    /**
     * Null when the "claims" key was absent, not an empty list; callers must handle both.
     */
    @Nullable
    @JsonProperty(CLAIMS_PROP_NAME)
    public List<ClaimDto> getClaimsDto() {

        return claimsDto;
    }

}
