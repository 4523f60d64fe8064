/*
 * Lists the account service types known to the JSON layer, with Unsupported catching any value
 * that matches no other name.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.Arrays;

public enum AccountServiceTypeDto {
  Local
  , Cas
  , ActiveDirectory
  , Esia
  , Unsupported
  ;

  /**
   * Matching ignores case, so "esia" becomes Esia, and a value that matches no constant becomes
   * Unsupported instead of failing.
   */
  @JsonCreator
  static AccountServiceTypeDto fromString(String val) {
    return Arrays.stream(values())
            .filter(t -> t.name().equalsIgnoreCase(val)).findFirst()
            .orElse(Unsupported);
  }

}
