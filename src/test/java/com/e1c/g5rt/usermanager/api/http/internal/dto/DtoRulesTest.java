/*
 * Checks three reading rules of the HTTP DTOs with JUnit assertions. Account service types are
 * parsed from text. The need-confirm flags of a user list come from its activations, not from the
 * JSON property of that name. Absent JSON properties of a user list and an SMTP gateway take set
 * values.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * The rules of the DTOs that the jobs rest on: how account service types are read, where the
 * need-confirm flags of a user list come from, and the defaults of absent properties.
 */
class DtoRulesTest {

    @Test
    void readsAccountServiceTypesInAnyCaseAndUnknownOnesAsUnsupported() {
        // Matching ignores case: upper-case ESIA and all-lower-case activedirectory both resolve.
        assertEquals(AccountServiceTypeDto.Esia, AccountServiceTypeDto.fromString("ESIA"));
        assertEquals(AccountServiceTypeDto.ActiveDirectory, AccountServiceTypeDto.fromString("activedirectory"));
        // A name with no matching constant gives Unsupported instead of an exception, and null
        // does the same on the next line.
        assertEquals(AccountServiceTypeDto.Unsupported, AccountServiceTypeDto.fromString("Ldap"));
        assertEquals(AccountServiceTypeDto.Unsupported, AccountServiceTypeDto.fromString(null));
    }

    @Test
    void derivesTheNeedConfirmFlagsFromTheEnabledActivations() throws Exception {
        // Self-registration is all false here, so the flags checked below can come only from the
        // activation list: EMAIL enabled, SMS disabled.
        UserListDto list = new UserListDto(UUID.randomUUID(), "List", null, null, false, true,
            List.of(new ActivationDto(ActivationTypeDto.EMAIL, true), new ActivationDto(ActivationTypeDto.SMS, false)),
            List.of(), List.of(), new SelfRegistrationDto(false, false, false));

        assertTrue(list.isNeedConfirmUserEmail());
        assertFalse(list.isNeedConfirmUserTelephone());

        // Read without activations, the flags only seed the self-registration settings.
        UserListDto read = new ObjectMapper().readValue("{\"id\": \"" + UUID.randomUUID()
            + "\", \"presentation\": \"L\", \"self-registration-enabled\": true, \"need-confirm-user-email\": true}",
            UserListDto.class);

        // The JSON sets need-confirm-user-email to true, yet the getter gives false, since no
        // activation was read.
        assertFalse(read.isNeedConfirmUserEmail());
        assertTrue(read.selfRegistrationDto().isEnabled());
        assertTrue(read.selfRegistrationDto().isEmailRequired());
        // The JSON has no telephone property, so a telephone stays not required.
        assertFalse(read.selfRegistrationDto().isTelephoneRequired());
    }

    @Test
    void readsAbsentFlagsAndPortAsTheirDefaults() throws Exception {
        ObjectMapper json = new ObjectMapper();
        UserListDto list = json.readValue("{\"id\": \"" + UUID.randomUUID() + "\", \"presentation\": \"L\"}",
            UserListDto.class);
        SmtpGatewayDto gateway = json.readValue(
            "{\"server\": \"smtp.example.org\", \"sender-address\": \"a@b.c\"}", SmtpGatewayDto.class);

        // An absent include-personal-data property reads as true.
        assertTrue(list.includePersonalDataInMessages());
        // The JSON gives only server and sender address, so the port reads as 465 and both TLS
        // flags as true; putting the three in one list checks them in one assertion.
        assertEquals(List.of(465, true, true), List.of(gateway.getPort(), gateway.isAllowStartTls(), gateway.isUseSsl()));
    }
}
