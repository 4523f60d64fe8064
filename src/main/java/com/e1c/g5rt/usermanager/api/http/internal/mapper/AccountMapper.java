/*
 * Turns a domain account into its transfer object, one way only, and hands the service type to
 * AccountServiceMapper.
 */
package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.g5rt.usermanager.api.IAccount;
import com.e1c.g5rt.usermanager.api.http.internal.dto.AccountDto;

final class AccountMapper {
    private AccountMapper() {
    }

    static AccountDto toDto(IAccount account) {
        return new AccountDto(account.id(), AccountServiceMapper.toDto(account.serviceType()));
    }
}
