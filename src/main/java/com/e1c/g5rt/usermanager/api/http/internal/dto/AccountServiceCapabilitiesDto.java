/*
 * Describes what an account service allows: whether a user is created on authentication, extra
 * string settings, and whether the service is enabled. The constructor replaces missing optional
 * JSON values with defaults, so the getters return plain values even when the JSON leaves fields
 * out.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public final class AccountServiceCapabilitiesDto {

  /**
   * These package-visible keys are shared by the constructor and the getters, so reading and
   * writing use the same JSON names.
   */
  static final String ACCOUNT_SERVICE_PROP_NAME = "account-service";
  static final String CREATE_USER_ON_AUTH_PROP_NAME = "create-user-on-auth";
  static final String ADDITIONAL_SETTINGS_PROP_NAME = "additional-settings";
  static final String ENABLED_PROP_NAME = "enabled";

  private final AccountServiceDto accountService;
  private final boolean createUserOnAuth;
  private final Map<String, String> additionalSettings;
  private final boolean enabled;

  @JsonCreator
  public AccountServiceCapabilitiesDto(
      @JsonProperty(ACCOUNT_SERVICE_PROP_NAME) AccountServiceDto accountService
      , @JsonProperty(CREATE_USER_ON_AUTH_PROP_NAME) @Nullable Boolean createUserOnAuth
      , @JsonProperty(ADDITIONAL_SETTINGS_PROP_NAME) @Nullable Map<String, String> additionalSettings
      , @JsonProperty(ENABLED_PROP_NAME) @Nullable Boolean enabled
  ) {
    // Only the account service is required; without it, construction and therefore deserialization
    // fail.
    G5Preconditions.checkArgumentNotNull(accountService, ACCOUNT_SERVICE_PROP_NAME);

    this.accountService = accountService;
    // A missing create-user-on-auth means false, a missing additional-settings means an empty
    // immutable map, and a missing enabled means true. JSON holding only account-service therefore
    // yields an enabled service that does not create users on authentication.
    this.createUserOnAuth = createUserOnAuth != null ? createUserOnAuth : false;
    // A supplied map is stored as given rather than copied.
    this.additionalSettings = additionalSettings != null ? additionalSettings : Map.of();
    this.enabled = enabled != null ? enabled : true;
  }

  @JsonProperty(ACCOUNT_SERVICE_PROP_NAME)
  @Nonnull
  public AccountServiceDto getAccountService() {
    return accountService;
  }

  @JsonProperty(CREATE_USER_ON_AUTH_PROP_NAME)
  @Nonnull
  public boolean createUserOnAuth() {
    return createUserOnAuth;
  }

  @JsonProperty(ADDITIONAL_SETTINGS_PROP_NAME)
  @Nonnull
  public Map<String, String> getAdditionalSettings() {
    return additionalSettings;
  }

  @JsonProperty(ENABLED_PROP_NAME)
  @Nonnull
  public boolean isEnabled() {
    return enabled;
  }
}
