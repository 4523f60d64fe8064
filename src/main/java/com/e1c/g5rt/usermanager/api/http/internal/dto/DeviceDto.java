/*
 * Describes a device by its id and the list of registration keys sent under keys; unknown JSON
 * properties are skipped.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.e1c.annotations.Nonnull;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class DeviceDto {
  static final String DEVICE_ID_PROP_NAME = "id";
  static final String KEYS_PROP_NAME = "keys";

  private final String id;
  private final List<DeviceRegistrationTypeDto> registrationTypes;

  @JsonCreator
  public DeviceDto(
    @JsonProperty(DEVICE_ID_PROP_NAME) String id
    , @JsonProperty(KEYS_PROP_NAME) List<DeviceRegistrationTypeDto> registrationTypes
  ) {
    // Neither value is validated here, and the keys list is stored as given rather than copied.
    this.id = id;
    this.registrationTypes = registrationTypes;
  }

  @JsonProperty(DEVICE_ID_PROP_NAME)
  @Nonnull
  public String getId() {
    return id;
  }

  @JsonProperty(KEYS_PROP_NAME)
  public List<DeviceRegistrationTypeDto> getRegistrationTypes() {
    return registrationTypes;
  }
}
