/*
 * Converts account-service capabilities between domain and transfer forms. The service type goes
 * through AccountServiceMapper, and the other fields pass across as they are.
 */
package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.g5rt.usermanager.api.IAccountServiceCapabilities;
import com.e1c.g5rt.usermanager.api.IAccountServiceType;
import com.e1c.g5rt.usermanager.api.http.internal.dto.AccountServiceCapabilitiesDto;

import java.util.Map;

final class AccountServiceCapabilitiesMapper {
    private AccountServiceCapabilitiesMapper() {
    }

    static AccountServiceCapabilitiesDto toDto(IAccountServiceCapabilities domain) {
        return new AccountServiceCapabilitiesDto(
                AccountServiceMapper.toDto(domain.accountServiceType()),
                domain.createUserOnAuth(), domain.additionalCapabilities(), domain.isEnabled());
    }

    static IAccountServiceCapabilities toDomain(AccountServiceCapabilitiesDto dto) {
        // The returned view holds the DTO and reads it on every call, so later changes to the DTO
        // show through. The service type is rebuilt on each accountServiceType() call.
        return new IAccountServiceCapabilities() {
            @Override
            public IAccountServiceType accountServiceType() {
                return AccountServiceMapper.toDomain(dto.getAccountService());
            }

            @Override
            public boolean createUserOnAuth() {
                return dto.createUserOnAuth();
            }

            @Override
            public Map<String, String> additionalCapabilities() {
                // The domain's additionalCapabilities come from the DTO's additional settings map,
                // which is handed over as returned.
                return dto.getAdditionalSettings();
            }

            @Override
            public boolean isEnabled() {
                return dto.isEnabled();
            }
        };
    }
}
