/*
 * Maps the four account service kinds one to one between the domain enum and the transfer enum, in
 * both directions.
 */
package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.g5rt.usermanager.api.AccountServiceType;
import com.e1c.g5rt.usermanager.api.http.internal.dto.AccountServiceTypeDto;

public final class AccountServiceTypeMapper {
    private AccountServiceTypeMapper() {
    }

    public static AccountServiceTypeDto toDto(AccountServiceType accountType) {
        switch (accountType) {
            case LOCAL:
                return AccountServiceTypeDto.Local;
            case ACTIVE_DIRECTORY:
                return AccountServiceTypeDto.ActiveDirectory;
            case CAS:
                return AccountServiceTypeDto.Cas;
            case ESIA:
                return AccountServiceTypeDto.Esia;
            // Reached by any domain constant not listed above. A null argument fails earlier, at
            // the switch itself, with a NullPointerException.
            default:
                throw new IllegalStateException("Unexpected value: " + accountType);
        }
    }

    public static AccountServiceType toDomain(AccountServiceTypeDto dto) {
        switch (dto) {
            case Local:
                return AccountServiceType.LOCAL;
            case ActiveDirectory:
                return AccountServiceType.ACTIVE_DIRECTORY;
            case Cas:
                return AccountServiceType.CAS;
            case Esia:
                return AccountServiceType.ESIA;
            // The same rule holds in reverse: a transfer constant with no case above throws here,
            // and null fails at the switch.
            default:
                throw new IllegalStateException("Unexpected value: " + dto);
        }
    }
}
