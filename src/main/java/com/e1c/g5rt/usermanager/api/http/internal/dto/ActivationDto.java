/*
 * Pairs an activation type with an enabled flag for JSON exchange under the keys type and
 * is-enabled.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public final class ActivationDto {
  static final String ACTIVATION_TYPE_PROP_NAME = "type";
  static final String IS_ENABLED_PROP_NAME = "is-enabled";

  private final ActivationTypeDto activationTypeDto;
  private final boolean isEnabled;

  @JsonCreator
  public ActivationDto(
      @JsonProperty(ACTIVATION_TYPE_PROP_NAME) ActivationTypeDto activationTypeDto,
      @JsonProperty(IS_ENABLED_PROP_NAME) boolean isEnabled) {
    // The type is not checked and may be null. isEnabled is a primitive, so under Jackson's
    // default handling a missing is-enabled becomes false.
    this.activationTypeDto = activationTypeDto;
    this.isEnabled = isEnabled;
  }

  @JsonProperty(ACTIVATION_TYPE_PROP_NAME)
  public ActivationTypeDto getActivationType() {
    return activationTypeDto;
  }

  @JsonProperty(IS_ENABLED_PROP_NAME)
  public boolean isEnabled() {
    return isEnabled;
  }
}
