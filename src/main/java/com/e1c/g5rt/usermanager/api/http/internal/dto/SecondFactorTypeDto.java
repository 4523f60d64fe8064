/*
 * Lists the second-factor kinds, which JSON selects by constant name.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

public enum SecondFactorTypeDto {
    SMS,
    EMAIL
}
