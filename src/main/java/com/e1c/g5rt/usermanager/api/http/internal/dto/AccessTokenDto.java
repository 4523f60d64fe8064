/*
 * Carries an access token's id, description and optional secret. Jackson builds it through the
 * annotated constructor and writes it through the annotated getters under the same property names.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.G5Strings;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public final class AccessTokenDto {

  private static final String ID_PROP_NAME = "id";
  private static final String DESCRIPTION_PROP_NAME = "description";

  private final String id;
  private final String description;
  @Nullable
  private final SecretDto secretDto;

  @JsonCreator
  public AccessTokenDto(
      @JsonProperty(ID_PROP_NAME) String id
      , @JsonProperty(DESCRIPTION_PROP_NAME) String description
      , @JsonProperty("secret") SecretDto secretDto
  ) {
    // An absent or empty id fails construction, so deserializing such JSON fails.
    G5Preconditions.checkIsNotNullOrEmpty(id, ID_PROP_NAME);
    this.id = id;
    // A missing description is stored as an empty string.
    this.description = G5Strings.nullToEmptyString(description);
    // The secret is stored as given and is null when the JSON has no secret property.
    this.secretDto = secretDto;
  }

  @JsonProperty(ID_PROP_NAME)
  @Nonnull
  public String getId() {
    return id;
  }

  @JsonProperty(DESCRIPTION_PROP_NAME)
  @Nonnull
  public String getDescription() {
    return description;
  }

  @JsonProperty("secret")
  @Nonnull
  public SecretDto getSecretDto() {
    return secretDto;
  }

}
