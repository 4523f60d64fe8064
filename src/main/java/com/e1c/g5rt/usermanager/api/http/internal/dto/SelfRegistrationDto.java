/*
 * Carries self-registration settings: whether self-registration is enabled and whether a telephone
 * or an email is required. Unknown properties are skipped.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class SelfRegistrationDto {

    /**
     * Package-private names, so other classes in this package can reuse them.
     */
    static final String SELF_REG_ENABLED_PROP_NAME = "enabled";
    static final String SELF_REG_TELEPHONE_REQUIRED_PROP_NAME = "telephone-required";
    static final String SELF_REG_EMAIL_REQUIRED_PROP_NAME = "email-required";

    /**
     * Primitive flags, so any absent property binds as false under Jackson's default settings.
     */
    private final boolean enabled;
    private final boolean emailRequired;
    private final boolean telephoneRequired;

    /**
     * The constructor takes email before telephone, while the constants list telephone first.
     * Jackson binds by property name, not by parameter order, so the two orders need not match.
     */
    @JsonCreator
    public SelfRegistrationDto(@JsonProperty(SELF_REG_ENABLED_PROP_NAME) boolean enabled,
            @JsonProperty(SELF_REG_EMAIL_REQUIRED_PROP_NAME) boolean emailRequired,
            @JsonProperty(SELF_REG_TELEPHONE_REQUIRED_PROP_NAME) boolean telephoneRequired) {
        this.enabled = enabled;
        this.emailRequired = emailRequired;
        this.telephoneRequired = telephoneRequired;
    }

    @JsonProperty(SELF_REG_ENABLED_PROP_NAME)
    public boolean isEnabled() {
        return enabled;
    }

    @JsonProperty(SELF_REG_EMAIL_REQUIRED_PROP_NAME)
    public boolean isEmailRequired() {
        return emailRequired;
    }

    @JsonProperty(SELF_REG_TELEPHONE_REQUIRED_PROP_NAME)
    public boolean isTelephoneRequired() {
        return telephoneRequired;
    }
}
