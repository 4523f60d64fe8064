package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.e1c.g5rt.usermanager.api.AccountServiceType;
import com.e1c.g5rt.usermanager.api.ISmsGateway;
import com.e1c.g5rt.usermanager.api.ISmtpGateway;
import com.e1c.g5rt.usermanager.api.IUserActivation;
import com.e1c.g5rt.usermanager.api.IUserList;
import com.e1c.g5rt.usermanager.api.UserActivationType;
import com.e1c.g5rt.usermanager.api.http.internal.dto.AccountServiceCapabilitiesDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.AccountServiceDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.AccountServiceTypeDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.ActivationDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.ActivationTypeDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.SecretDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.SelfRegistrationDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.SmsGatewayDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.SmtpGatewayDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.UserListDto;
import com.e1c.g5rt.utils.crypto.PasswordHash;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The rules of the mappers that the jobs rest on: unsupported account services, unknown hashing
 * algorithms, activation types and gateways without an id.
 */
class MapperRulesTest {

    @Test
    void dropsUnsupportedAccountServicesOfAUserList() {
        // Unsupported is the DTO type that AccountServiceTypeDto.fromString gives for names such
        // as Ldap.
        AccountServiceDto ldap = new AccountServiceDto("ldap-1", AccountServiceTypeDto.Unsupported);
        AccountServiceDto cas = new AccountServiceDto("cas-1", AccountServiceTypeDto.Cas);
        // The third argument carries the account service capabilities; their other fields are
        // null, and the test expects the mapping to cope with that for both entries.
        UserListDto dto = new UserListDto(UUID.randomUUID(), "List",
            List.of(new AccountServiceCapabilitiesDto(ldap, null, null, null),
                new AccountServiceCapabilitiesDto(cas, null, null, null)),
            null, false, true, List.of(), List.of(), List.of(), new SelfRegistrationDto(false, false, false));

        IUserList list = UserListDtoMapper.toDomain(dto);

        // Only the CAS entry is left: the Unsupported one is dropped rather than failing the whole
        // list. The result is compared by service type alone.
        assertEquals(List.of(AccountServiceType.CAS), list.accountServiceCapabilities().stream()
            .map(capabilities -> capabilities.accountServiceType().serviceType()).collect(Collectors.toList()));
    }

    @Test
    void refusesASecretOfAnUnknownHashingAlgorithm() {
        // PasswordHash::fromString is handed in as the parser of the algorithm name; with MD5 the
        // whole mapping is expected to end in IllegalArgumentException instead of giving a secret.
        assertThrows(IllegalArgumentException.class,
            () -> SecretMapper.toDomain(new SecretDto("beef", "MD5", "f00d"), PasswordHash::fromString));
    }

    @Test
    void mapsActivationTypesBothWays() {
        // An anonymous class is enough here, since the interface has only the two methods
        // activationType and isEnabled.
        ActivationDto dto = ActivationMapper.toDto(new IUserActivation() {
            @Override
            public UserActivationType activationType() {
                return UserActivationType.SMS;
            }

            @Override
            public boolean isEnabled() {
                return true;
            }
        });
        IUserActivation email = ActivationMapper.toDomain(new ActivationDto(ActivationTypeDto.EMAIL, false));

        // Type and flag move together: SMS enabled becomes SMS and true in the DTO, and EMAIL
        // disabled comes back as EMAIL and false.
        assertEquals(List.of(ActivationTypeDto.SMS, true), List.of(dto.getActivationType(), dto.isEnabled()));
        assertEquals(List.of(UserActivationType.EMAIL, false), List.of(email.activationType(), email.isEnabled()));
        // A DTO with no type maps to an activation whose type is null, not to an exception.
        assertNull(ActivationMapper.toDomain(new ActivationDto(null, true)).activationType());
    }

    @Test
    void keepsOneIdForAGatewayWithoutOne() {
        // Both DTOs are built with null as their first, id, argument.
        ISmsGateway sms = SmsGatewayMapper.toDomain(new SmsGatewayDto(null, "https://sms.example.org", "app"));
        ISmtpGateway smtp = SmtpGatewayMapper.toDomain(
            new SmtpGatewayDto(null, "smtp.example.org", 465, "a@b.c", null, true, true, null, null));

        // Only two reads of id are compared, so a mapper that makes a new id on each call fails,
        // while one that fixes a value once passes.
        assertEquals(sms.id(), sms.id());
        assertEquals(smtp.id(), smtp.id());
    }
}
