package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The body of a password policy check: the clear password that the server checks against the
 * policy of the user list.
 */
public final class CheckPasswordPolicyDto {

  static final String PASSWORD_PROP_NAME = "password";

  private final String password;

  @JsonCreator
  public CheckPasswordPolicyDto(@JsonProperty(PASSWORD_PROP_NAME) String password) {
    G5Preconditions.checkArgumentNotNull(password, PASSWORD_PROP_NAME);
    this.password = password;
  }

  @JsonProperty(PASSWORD_PROP_NAME)
  @Nonnull
  public String getPassword() {
    return password;
  }
}
