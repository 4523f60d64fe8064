/*
 * Holds one device key as a public key type plus the key itself, read from and written to JSON as
 * type and public-key, with unknown properties skipped.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true )
public final class DeviceRegistrationTypeDto {
  static final String PK_TYPE_PROP_NAME = "type";
  static final String PK_PROP_NAME = "public-key";

  private final String publicKeyType;
  private final String publicKey;

  @JsonCreator
  public DeviceRegistrationTypeDto(
    @JsonProperty(PK_TYPE_PROP_NAME) String publicKeyType
    , @JsonProperty(PK_PROP_NAME) String publicKey
  ) {
    // Both strings are stored unchanged and unchecked, so either may be null when missing from the
    // JSON.
    this.publicKeyType = publicKeyType;
    this.publicKey = publicKey;
  }

  @JsonProperty(PK_TYPE_PROP_NAME)
  public String getPublicKeyType() {
    return publicKeyType;
  }

  @JsonProperty(PK_PROP_NAME)
  public String getPublicKey() {
    return publicKey;
  }


}
