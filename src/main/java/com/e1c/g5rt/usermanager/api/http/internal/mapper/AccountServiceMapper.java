/*
 * Converts an account service, made of an id and a service type, between domain and transfer
 * forms. The type enum is handled by AccountServiceTypeMapper.
 */
package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.usermanager.api.AccountServiceType;
import com.e1c.g5rt.usermanager.api.IAccountServiceType;
import com.e1c.g5rt.usermanager.api.http.internal.dto.AccountServiceDto;

public final class AccountServiceMapper {
    private AccountServiceMapper() {
    }

    public static AccountServiceDto toDto(IAccountServiceType acc) {
        return new AccountServiceDto(acc.serviceId(), AccountServiceTypeMapper.toDto(acc.serviceType()));
    }

    /**
     * The view reads the DTO lazily, converting the type on each serviceType() call. An unmapped
     * DTO type therefore throws there, not when the view is built.
     */
    static IAccountServiceType toDomain(@Nonnull AccountServiceDto accountService) {
        return new IAccountServiceType() {
            @Override
            public AccountServiceType serviceType() {
                return AccountServiceTypeMapper.toDomain(accountService.serviceType());
            }

            @Override
            public String serviceId() {
                return accountService.serviceId();
            }
        };
    }
}
