/*
 * Pairs an account service with untyped claim data, kept as whatever Jackson produces for an
 * Object, such as a map, list, string or number.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class ClaimDto {
  static final String DATA_PROP_NAME = "data";

  private final AccountServiceDto accountServiceDto;
  private final Object data;

  public ClaimDto(
    @JsonProperty("account-service") AccountServiceDto accountServiceDto
    , @JsonProperty(DATA_PROP_NAME) Object data
  ) {
    // Neither value is checked, so either may be null when the JSON omits it.
    this.accountServiceDto = accountServiceDto;
    this.data = data;
  }

  @JsonProperty("account-service")
  public AccountServiceDto getAccountServiceDto() {
    return accountServiceDto;
  }

  @JsonProperty(DATA_PROP_NAME)
  public Object getData() {
    return data;
  }
}
