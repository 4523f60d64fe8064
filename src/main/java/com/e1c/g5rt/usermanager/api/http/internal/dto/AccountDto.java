/*
 * Holds an account id together with its account service, read from and written to JSON as id and
 * account-service.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class AccountDto {

  /**
   * Visible to subclasses as well as the package, so they can reuse the same JSON key.
   */
  protected static final String ID_PROP_NAME = "id";

  private final String id;
  private final AccountServiceDto accountService;

  @JsonCreator
  public AccountDto(
      @JsonProperty(ID_PROP_NAME) String id
      , @JsonProperty("account-service") AccountServiceDto accountService
  ) {
    // Both checks run before any field is set: the id must be non-null and non-empty and the
    // service non-null, so neither getter returns null.
    G5Preconditions.checkIsNotNullOrEmpty(id, ID_PROP_NAME);
    G5Preconditions.checkArgumentNotNull(accountService);

    this.accountService = accountService;

    this.id = id;
  }

  @JsonProperty(ID_PROP_NAME)
  @Nonnull
  public String getId() {
    return id;
  }

  @JsonProperty("account-service")
  @Nonnull
  public AccountServiceDto getAccountService() {
    return accountService;
  }

}
