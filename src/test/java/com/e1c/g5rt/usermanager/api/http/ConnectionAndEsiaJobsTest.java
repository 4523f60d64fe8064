/*
 * Checks that the beans of a host reach the test server with the user and password of its
 * connection provider, and that the ESIA service of a list signs data. Each test runs against the
 * fresh server and host that HostedModuleTest prepares, so the lists registered here start from an
 * empty server.
 */
package com.e1c.g5rt.usermanager.api.http;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.usermanager.api.EsiaCryptoException;
import com.e1c.g5rt.usermanager.api.IUserList;
import com.e1c.g5rt.usermanager.api.IUserManagerEsiaSecurityServiceFacade;
import com.e1c.g5rt.usermanager.api.IUserManagerFacade;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.web.reactive.function.client.WebClientResponseException;

/**
 * Connecting to the server, and signing with the ESIA service of a list, through the beans of a
 * host against the stand-in server.
 */
class ConnectionAndEsiaJobsTest extends HostedModuleTest {

    @Test
    void connectsWithTheProvidersAddressAndCredentials() {
        IUserList first = registerList("First");
        IUserList second = registerList("Second");

        // The provider's credentials are accepted: both lists come back, in the order they were
        // registered.
        assertEquals(List.of(first.id(), second.id()), listIds(facade.userListLocator().findAll()));
        IUserManagerFacade refused = host("wrong").getBean(IUserManagerFacade.class);
        // A second host with the same user but the password wrong is refused, and the failure
        // reaches the caller as the WebClient's response exception carrying status 401.
        var e = assertThrows(WebClientResponseException.class, () -> refused.userListLocator().findAll());
        assertEquals(HttpStatus.UNAUTHORIZED, e.getStatusCode());
    }

    @Test
    void signsDataWithTheEsiaServiceOfAList() {
        IUserList list = registerList("First");
        // Only the first list gets an enabled ESIA service with id esia-1; the second keeps what
        // registration gave it, so signing through it must fail.
        updateList(list.id(), list.name(), list.capabilities(), new ServiceCapabilities(ESIA, false, Map.of(), true));
        IUserList withoutEsia = registerList("Second");
        IUserManagerEsiaSecurityServiceFacade esia = context.getBean(IUserManagerEsiaSecurityServiceFacade.class);
        byte[] data = "data to sign".getBytes(StandardCharsets.UTF_8);

        byte[] signature = esia.sign(list.id(), ESIA, data);

        // The test expects a 256-byte signature, the same bytes for the same data on a second
        // call, and different bytes for other data.
        assertEquals(256, signature.length);
        assertArrayEquals(signature, esia.sign(list.id(), ESIA, data));
        byte[] otherData = "other data".getBytes(StandardCharsets.UTF_8);
        assertFalse(Arrays.equals(signature, esia.sign(list.id(), ESIA, otherData)));
        var refused = assertThrows(EsiaCryptoException.class, () -> esia.sign(withoutEsia.id(), ESIA, data));
        // The error names the service id it looked for, which is esia-1 from ESIA, so the
        // assertion checks the message prefix together with that id.
        assertTrue(refused.getMessage().startsWith("No enabled ESIA service esia-1"), refused.getMessage());
    }
}
