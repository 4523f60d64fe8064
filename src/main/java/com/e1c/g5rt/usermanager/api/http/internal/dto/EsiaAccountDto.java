/*
 * Carries the identifying data for an Esia account lookup: the account service plus optional
 * email, phone, snils, inn and esia id. UserManagerHttpUserLocator.findByEsiaAccount builds one
 * and posts it as the request body. The constructor stores empty strings as null, so an absent
 * value and an empty one look the same to readers.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Strings;

/**
 * Unlike the other DTOs here that set ignoreUnknown to true, this annotation does not ignore
 * unknown JSON properties.
 */
@JsonIgnoreProperties(ignoreUnknown = false)
public final class EsiaAccountDto {

  /**
   * Property keys shared by the constructor parameters and getters, so reading and writing use the
   * same names.
   */
  static final String PHONE_PROP_NAME     = "phone";
  static final String EMAIL_PROP_NAME     = "email";
  static final String SNILS_PROP_NAME     = "snils";
  static final String INN_PROP_NAME       = "inn";
  static final String ESIA_ID_PROP_NAME   = "esia-id";

  private final AccountServiceDto accountService;
  @Nullable private final String email;
  @Nullable private final String phone;
  @Nullable private final String snils;
  @Nullable private final String inn;
  @Nullable private final String esiaId;

  @JsonCreator
  public EsiaAccountDto(
      @JsonProperty("account-service") AccountServiceDto accountService
      , @JsonProperty(EMAIL_PROP_NAME) String email
      , @JsonProperty(PHONE_PROP_NAME) String phone
      , @JsonProperty(SNILS_PROP_NAME) String snils
      , @JsonProperty(INN_PROP_NAME) String inn
      , @JsonProperty(ESIA_ID_PROP_NAME) String esiaId
  ) {
    // Only the account service is required; every identifying field may be missing.
    G5Preconditions.checkArgumentNotNull(accountService);

    this.accountService = accountService;
    // Strings.emptyToNull turns "" into null and keeps any other value, including a blank " ". An
    // email of "" is therefore stored as null and getEmail returns null; the next four lines apply
    // the same rule to phone, snils, inn and esia id.
    this.email = Strings.emptyToNull(email);
    this.phone = Strings.emptyToNull(phone);
    this.snils = Strings.emptyToNull(snils);
    this.inn = Strings.emptyToNull(inn);
    this.esiaId = Strings.emptyToNull(esiaId);
  }

  @JsonProperty("account-service")
  @Nonnull
  public AccountServiceDto getAccountService() {
    return accountService;
  }

  @JsonProperty(EMAIL_PROP_NAME)
  @Nullable
  public String getEmail() {
    return email;
  }

  @JsonProperty(PHONE_PROP_NAME)
  @Nullable
  public String getPhone() {
    return phone;
  }

  @JsonProperty(SNILS_PROP_NAME)
  @Nullable
  public String getSnils() {
    return snils;
  }

  @JsonProperty(INN_PROP_NAME)
  @Nullable
  public String getInn() {
    return inn;
  }

  @JsonProperty(ESIA_ID_PROP_NAME)
  @Nullable
  public String getEsiaId() {
    return esiaId;
  }
}
