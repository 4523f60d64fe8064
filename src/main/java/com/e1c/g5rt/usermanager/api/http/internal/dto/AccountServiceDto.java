/*
 * Identifies an account service by an optional id and a required service type, mapped to JSON as
 * id and account-service-type.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public final class AccountServiceDto {

  static final String ID_PROP_NAME = "id";

  /**
   * Public, unlike the package-visible id key, so code outside this package can use the same JSON
   * key.
   */
  public static final String ACCOUNT_SERVICE_TYPE_PROP_NAME = "account-service-type";

  private final String id;
  private final AccountServiceTypeDto accountServiceType;

  @JsonCreator
  public AccountServiceDto(
      @JsonProperty(ID_PROP_NAME) @Nullable String id
      , @JsonProperty(ACCOUNT_SERVICE_TYPE_PROP_NAME) AccountServiceTypeDto accountServiceType
  ) {
    // Only the type is checked. The id is not validated, may be null, and serviceId returns it
    // unchanged.
    G5Preconditions.checkArgumentNotNull(accountServiceType, ACCOUNT_SERVICE_TYPE_PROP_NAME);

    this.accountServiceType = accountServiceType;
    this.id = id;
  }

  @JsonProperty(ID_PROP_NAME)
  @Nullable
  public String serviceId() {
    return id;
  }

  @JsonProperty(ACCOUNT_SERVICE_TYPE_PROP_NAME)
  @Nonnull
  public AccountServiceTypeDto serviceType() {
    return accountServiceType;
  }
}
