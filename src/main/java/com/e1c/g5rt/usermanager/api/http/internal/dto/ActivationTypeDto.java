/*
 * Names the SMS and EMAIL activation types, matched to JSON by their constant names.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

public enum ActivationTypeDto {
  SMS
  , EMAIL
}
