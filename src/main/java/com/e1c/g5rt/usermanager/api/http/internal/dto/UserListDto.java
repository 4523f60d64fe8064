/*
 * Holds the settings of one user list as exchanged in JSON and fills in defaults so most readers
 * need no null checks. The JSON constructor turns absent lists into empty ones, treats a missing
 * personal-data flag as true, and when no nested self-registration object is sent, builds one from
 * three flat flags. It then delegates to the direct constructor, which stores the values. On
 * output, the flat self-registration and confirmation keys are computed from the nested object and
 * the activation list rather than stored, so the JSON written can differ from the JSON read.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class UserListDto {

    private static final String ID_PROP_NAME = "id";
    static final String PRESENTATION_PROP_NAME = "presentation";
    static final String SELF_REG_ENABLED_PROP_NAME = "self-registration-enabled";
    /**
     * These two flat keys are never stored; the JSON constructor uses them only to build a missing
     * self-registration object, and the getters recompute them from the activations.
     */
    static final String NEED_CONFIRM_USER_EMAIL = "need-confirm-user-email";
    static final String NEED_CONFIRM_USER_TELEPHONE = "need-confirm-user-telephone";
    static final String ACCOUNT_SRV_SETTINGS_PROP_NAME = "account-services-settings";
    static final String PASSWORD_POLICY_PROP_NAME = "password-policy";
    static final String PASSWORD_POLICY_ENABLED_PROP_NAME = "password-policy-enabled";
    static final String INCLUDE_PERSONAL_DATA_IN_MESSAGES = "include-personal-data-in-messages";
    static final String SMS_GATEWAYS_PROP_NAME = "sms-gateways";
    static final String SMTP_GATEWAYS_PROP_NAME = "smtp-gateways";
    static final String ACTIVATIONS_PROP_NAME = "activations";
    static final String SELF_REGISTRATION_PROP_NAME = "self-registration";

    private final UUID id;
    private final String presentation;
    private final List<AccountServiceCapabilitiesDto> accountServicesSettings;
    private final PasswordPolicyDto passwordPolicyDto;
    /**
     * Boxed, but it is always assigned from a primitive, so it is never null.
     */
    private final Boolean passwordPolicyEnabled;
    private final boolean includePersonalDataInMessages;
    private final List<SmsGatewayDto> smsGatewaysDto;
    private final List<SmtpGatewayDto> smtpGatewaysDto;
    private final List<ActivationDto> activationsDto;
    private final SelfRegistrationDto selfRegistrationDto;

    /**
     * Absent lists become List.of(), so after this path the account-service, activation and
     * gateway lists are never null. Each defaulted list is immutable, while lists that came from
     * the JSON are stored as received.
     */
    @JsonCreator
    public UserListDto(
            @JsonProperty(ID_PROP_NAME)
            UUID id,
            @JsonProperty(PRESENTATION_PROP_NAME)
            String presentation,
            @JsonProperty(value = SELF_REG_ENABLED_PROP_NAME, defaultValue = "false")
            boolean selfRegistrationEnabled,
            @JsonProperty(ACCOUNT_SRV_SETTINGS_PROP_NAME)
            @Nullable List<AccountServiceCapabilitiesDto> accountServicesSettings,
            @JsonProperty(PASSWORD_POLICY_PROP_NAME)
            @Nullable PasswordPolicyDto passwordPolicyDto,
            @JsonProperty(value = PASSWORD_POLICY_ENABLED_PROP_NAME, defaultValue = "false")
            boolean passwordPolicyEnabled,
            @JsonProperty(value = INCLUDE_PERSONAL_DATA_IN_MESSAGES, defaultValue = "true")
            @Nullable Boolean includePersonalDataInMessages,
            @JsonProperty(NEED_CONFIRM_USER_EMAIL)
            @Nullable Boolean needConfirmUserEmail,
            @JsonProperty(NEED_CONFIRM_USER_TELEPHONE)
            @Nullable Boolean needConfirmUserTelephone,
            @JsonProperty(ACTIVATIONS_PROP_NAME)
            @Nullable List<ActivationDto> activationsDto,
            @JsonProperty(SMS_GATEWAYS_PROP_NAME)
            @Nullable List<SmsGatewayDto> smsGatewaysDto,
            @JsonProperty(SMTP_GATEWAYS_PROP_NAME)
            @Nullable List<SmtpGatewayDto> smtpGatewaysDto,
            @JsonProperty(SELF_REGISTRATION_PROP_NAME)
            @Nullable SelfRegistrationDto selfRegistrationDto) {
        // The personal-data flag comes out true unless false is sent explicitly: null gives true
        // and false gives false. If no "self-registration" object is present, one is built from
        // the flat values, with each missing or null confirmation flag read as false; for example
        // {"self-registration-enabled": true, "need-confirm-user-email": true} yields the three
        // flags (true, true, false).
        this(
                id,
                presentation,
                accountServicesSettings != null ? accountServicesSettings : List.of(),
                passwordPolicyDto,
                passwordPolicyEnabled,
                includePersonalDataInMessages == null || includePersonalDataInMessages,
                activationsDto != null ? activationsDto : List.of(),
                smsGatewaysDto != null ? smsGatewaysDto : List.of(),
                smtpGatewaysDto != null ? smtpGatewaysDto : List.of(),
                selfRegistrationDto != null
                        ? selfRegistrationDto
                        : new SelfRegistrationDto(selfRegistrationEnabled, Boolean.TRUE.equals(needConfirmUserEmail),
                                Boolean.TRUE.equals(needConfirmUserTelephone)));
    }

    /**
     * Used outside JSON reading. Unlike the JSON constructor, it stores the activation and gateway
     * lists and the self-registration object exactly as passed, so they can be null here.
     */
    public UserListDto(
            UUID id,
            String presentation,
            @Nullable List<AccountServiceCapabilitiesDto> accountServicesSettings,
            @Nullable PasswordPolicyDto passwordPolicyDto,
            boolean passwordPolicyEnabled,
            boolean includePersonalDataInMessages,
            @Nullable List<ActivationDto> activationsDto,
            @Nullable List<SmsGatewayDto> smsGatewaysDto,
            @Nullable List<SmtpGatewayDto> smtpGatewaysDto,
            @Nullable SelfRegistrationDto selfRegistrationDto) {
        this.id = id;
        this.presentation = presentation;
        // Only this list gets an empty default on this path; the JSON path has already replaced
        // null, so the check matters only for direct callers.
        this.accountServicesSettings = accountServicesSettings != null ? accountServicesSettings : List.of();
        this.passwordPolicyDto = passwordPolicyDto;
        this.passwordPolicyEnabled = passwordPolicyEnabled;
        this.includePersonalDataInMessages = includePersonalDataInMessages;
        this.activationsDto = activationsDto;
        this.smsGatewaysDto = smsGatewaysDto;
        this.smtpGatewaysDto = smtpGatewaysDto;
        this.selfRegistrationDto = selfRegistrationDto;
    }

    @Nonnull
    @JsonProperty(ID_PROP_NAME)
    public UUID getId() {
        return id;
    }

    @Nonnull
    @JsonProperty(PRESENTATION_PROP_NAME)
    public String getPresentation() {
        return presentation;
    }

    /**
     * Reads the value from the nested self-registration object instead of a stored flag, so the
     * object must be set; the JSON constructor ensures this by building one when the key is
     * absent.
     */
    @Nonnull
    @JsonProperty(SELF_REG_ENABLED_PROP_NAME)
    public boolean isSelfRegistrationEnabled() {
        return selfRegistrationDto.isEnabled();
    }

    @Nonnull
    @JsonProperty(ACCOUNT_SRV_SETTINGS_PROP_NAME)
    public List<AccountServiceCapabilitiesDto> getAccountServicesSettings() {
        return accountServicesSettings;
    }

    @Nullable
    @JsonProperty(PASSWORD_POLICY_PROP_NAME)
    public PasswordPolicyDto getPasswordPolicyDto() {
        return passwordPolicyDto;
    }

    @Nonnull
    @JsonProperty(PASSWORD_POLICY_ENABLED_PROP_NAME)
    public Boolean getPasswordPolicyEnabled() {
        return passwordPolicyEnabled;
    }

    /**
     * This name does not follow the getter convention; the annotation is what makes Jackson write
     * it under its key.
     */
    @Nonnull
    @JsonProperty(INCLUDE_PERSONAL_DATA_IN_MESSAGES)
    public boolean includePersonalDataInMessages() {
        return includePersonalDataInMessages;
    }

    @JsonProperty(ACTIVATIONS_PROP_NAME)
    public List<ActivationDto> getActivationsDto() {
        return activationsDto;
    }

    /**
     * Computed from the activation list, not from the self-registration object: true only if some
     * activation has type EMAIL and is enabled. Reading {"need-confirm-user-email": true} with no
     * activations therefore writes false here, while the nested object built in the JSON
     * constructor still holds true. A null list counts as no match.
     */
    @Nonnull
    @JsonProperty(NEED_CONFIRM_USER_EMAIL)
    public boolean isNeedConfirmUserEmail() {
        return activationsDto != null &&
                activationsDto.stream().anyMatch(activationDto -> activationDto.getActivationType() == ActivationTypeDto.EMAIL && activationDto.isEnabled());
    }

    /**
     * Same rule as the e-mail flag, matching enabled activations of type SMS.
     */
    @Nonnull
    @JsonProperty(NEED_CONFIRM_USER_TELEPHONE)
    public boolean isNeedConfirmUserTelephone() {
        return activationsDto != null &&
                activationsDto.stream().anyMatch(activationDto -> activationDto.getActivationType() == ActivationTypeDto.SMS && activationDto.isEnabled());
    }

    @Nonnull
    @JsonProperty(SMS_GATEWAYS_PROP_NAME)
    public List<SmsGatewayDto> getSmsGatewaysDto() {
        return smsGatewaysDto;
    }

    @Nonnull
    @JsonProperty(SMTP_GATEWAYS_PROP_NAME)
    public List<SmtpGatewayDto> getSmtpGatewaysDto() {
        return smtpGatewaysDto;
    }

    /**
     * The nested object is written alongside the flat keys computed above, so the output contains
     * both forms.
     */
    @JsonProperty(SELF_REGISTRATION_PROP_NAME)
    public SelfRegistrationDto selfRegistrationDto() {
        return selfRegistrationDto;
    }

}
