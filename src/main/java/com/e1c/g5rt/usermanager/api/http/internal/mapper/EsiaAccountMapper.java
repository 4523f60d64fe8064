/*
 * Converts a user's ESIA account record between domain and transfer forms. The account service
 * goes through AccountServiceMapper, and the contact and identifier fields are copied across.
 */
package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.g5rt.usermanager.api.IUserEsiaAccount;
import com.e1c.g5rt.usermanager.api.UserEsiaAccountBuilder;
import com.e1c.g5rt.usermanager.api.http.internal.dto.EsiaAccountDto;

public final class EsiaAccountMapper {
    private EsiaAccountMapper() {
    }

    public static EsiaAccountDto toDto(IUserEsiaAccount esiaAccount) {
        return new EsiaAccountDto(
                AccountServiceMapper.toDto(esiaAccount.accountType()),
                esiaAccount.email(),
                esiaAccount.telephone(),
                esiaAccount.snils(),
                esiaAccount.inn(),
                esiaAccount.esiaId()
        );
    }

    /**
     * This mapper builds the domain object through UserEsiaAccountBuilder, so the DTO's getters
     * are read once, here. Note that the DTO's phone value feeds the domain telephone.
     */
    public static IUserEsiaAccount toDomain(EsiaAccountDto dto) {
        return UserEsiaAccountBuilder.create()
                .withAccountServiceType(AccountServiceMapper.toDomain(dto.getAccountService()))
                .withEsiaId(dto.getEsiaId())
                .withEmail(dto.getEmail())
                .withTelephone(dto.getPhone())
                .withSnils(dto.getSnils())
                .withInn(dto.getInn())
                .build();
    }
}
