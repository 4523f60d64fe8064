/*
 * Exercises registering, updating, deleting and finding user lists through
 * facade.userListManager() and facade.userListLocator(). Values sent in are records from
 * HostedModuleTest, and values read back are copied into the same records, so a single
 * assertEquals compares every field. The tests also pin down the order of results: lists come back
 * in registration order, whatever order their ids are asked for in.
 */
package com.e1c.g5rt.usermanager.api.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.usermanager.api.IAccountServiceCapabilities;
import com.e1c.g5rt.usermanager.api.IPasswordPolicy;
import com.e1c.g5rt.usermanager.api.IUserList;
import com.e1c.g5rt.usermanager.api.IUserListCapabilities;
import com.e1c.g5rt.usermanager.api.IUserManagerUserListFacade;
import com.e1c.g5rt.usermanager.api.IUserManagerUserListLocator;
import com.e1c.g5rt.usermanager.api.UserActivationType;
import com.e1c.g5rt.usermanager.api.UserListAlreadyExistsException;
import com.e1c.g5rt.usermanager.api.UserListBuilder;
import com.e1c.g5rt.usermanager.api.UserListNotFoundException;
import com.e1c.g5rt.usermanager.api.UserListValidationException;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The jobs on user lists, through the facade of a host against the stand-in server.
 */
class UserListJobsTest extends HostedModuleTest {

    @Test
    void registersUserListsWithTheLocalAccountService() {
        IUserManagerUserListFacade manager = facade.userListManager();
        UUID id = UUID.randomUUID();

        // The caller chooses the id, and the server keeps it.
        IUserList first = manager.registerUserList(id, "First");
        IUserList second = manager.registerUserList(UUID.randomUUID(), "Second");

        assertEquals(List.of(id, "First", "Second"), List.of(first.id(), first.name(), second.name()));
        // A new list starts with exactly one account service, the enabled LOCAL one.
        IAccountServiceCapabilities local = first.accountServiceCapabilities().get(0);
        assertEquals(1, first.accountServiceCapabilities().size());
        assertEquals(LOCAL, ServiceType.of(local.accountServiceType()));
        assertTrue(local.isEnabled());
        // Reusing an id is refused with a message saying the list already exists.
        var exists = assertThrows(UserListAlreadyExistsException.class, () -> manager.registerUserList(id, "Again"));
        assertTrue(exists.getMessage().contains("already exists"), exists.getMessage());
        // A list with an empty name fails validation.
        assertThrows(UserListValidationException.class, () -> manager.registerUserList(UUID.randomUUID(), ""));
    }

    @Test
    void updatesNameAndCapabilitiesOfAUserList() {
        IUserList list = registerList("First");
        IUserList other = registerList("Second");
        // Each field gets a distinct value, so a field dropped or swapped in transit would show in
        // the comparison below.
        PasswordPolicy policy = new PasswordPolicy(8, 64, true, false, "!#", true, "abcAB12!#", 3);
        SmsGateway sms = new SmsGateway(UUID.randomUUID(), "https://sms.example.org", "app-1");
        SmtpGateway smtp = new SmtpGateway(UUID.randomUUID(), "smtp.example.org", 587, "robot@example.org", "Robot",
            true, false, "mailer", "mail-secret");
        List<Activation> activations = List.of(new Activation(UserActivationType.EMAIL, true),
            new Activation(UserActivationType.SMS, false));
        // ESIA with createUserOnAuth on, one extra capability, and disabled; it is sent as the
        // list's only service.
        ServiceCapabilities esia = new ServiceCapabilities(ESIA, true, Map.of("scope", "openid"), false);

        // Self-registration on with email required, the policy enabled, and personal data left out
        // of messages.
        updateList(list.id(), "Renamed", new Capabilities(new SelfRegistration(true, false, true), policy, true, false,
            List.of(sms), List.of(smtp), List.copyOf(activations)), esia);

        IUserList found = facade.userListLocator().findById(list.id()).orElseThrow();
        assertEquals("Renamed", found.name());
        IUserListCapabilities capabilities = found.capabilities();
        IPasswordPolicy p = capabilities.passwordPolicy();
        assertEquals(policy, new PasswordPolicy(p.getMinimumNumberOfCharacters(), p.getMaximumNumberOfCharacters(),
            p.getMustContainUpperCaseSymbols(), p.getMustContainLowerCaseSymbols(), p.getMustContainSymbol(),
            p.getMustContainDigit(), p.getAllowedAlphabet(), p.getProhibitPreviousPasswords()));
        assertEquals(List.of(true, false), List.of(capabilities.isPasswordPolicyEnabled(),
            capabilities.includePersonalDataInMessages()));
        var self = capabilities.selfRegistration();
        assertEquals(new SelfRegistration(true, false, true),
            new SelfRegistration(self.isEnabled(), self.telephoneRequired(), self.emailRequired()));
        assertEquals(List.of(sms), capabilities.smsGateways().stream()
            .map(g -> new SmsGateway(g.id(), g.url(), g.applicationId())).collect(Collectors.toList()));
        assertEquals(List.of(smtp), capabilities.smtpGateways().stream()
            .map(g -> new SmtpGateway(g.id(), g.server(), g.port(), g.senderAddress(), g.senderName(),
                g.allowStartTls(), g.useSsl(), g.user(), g.password()))
            .collect(Collectors.toList()));
        assertEquals(activations, capabilities.activations().stream()
            .map(a -> new Activation(a.activationType(), a.isEnabled())).collect(Collectors.toList()));
        // Afterwards the list holds only the ESIA service, so the LOCAL service it was registered
        // with is gone.
        assertEquals(List.of(esia), found.accountServiceCapabilities().stream()
            .map(s -> new ServiceCapabilities(ServiceType.of(s.accountServiceType()), s.createUserOnAuth(),
                s.additionalCapabilities(), s.isEnabled()))
            .collect(Collectors.toList()));
        // Updating one list leaves the other list's name alone.
        assertEquals("Second", facade.userListLocator().findById(other.id()).orElseThrow().name());

        IUserManagerUserListFacade manager = facade.userListManager();
        // An id that was never registered is not found, and an existing id with an empty name
        // fails validation.
        assertThrows(UserListNotFoundException.class,
            () -> manager.updateUserList(UserListBuilder.create(UUID.randomUUID(), "Unknown").build()));
        assertThrows(UserListValidationException.class,
            () -> manager.updateUserList(UserListBuilder.create(list.id(), "").build()));
    }

    @Test
    void deletesAUserList() {
        IUserList first = registerList("First");
        IUserList second = registerList("Second");

        facade.userListManager().deleteUserList(first.id());

        // Only the second list remains.
        assertEquals(List.of(second.id()), listIds(facade.userListLocator().findAll()));
    }

    @Test
    void findsAUserListById() {
        IUserList first = registerList("First");
        IUserList second = registerList("Second");

        // Each id finds its own list, whichever list was registered first.
        assertEquals("Second", facade.userListLocator().findById(second.id()).orElseThrow().name());
        assertEquals(first.id(), facade.userListLocator().findById(first.id()).orElseThrow().id());
    }

    @Test
    void searchesUserListsByIdsAndByName() {
        IUserManagerUserListLocator locator = facade.userListLocator();
        IUserList first = registerList("First");
        IUserList second = registerList("Second");
        // Two lists share the name Second.
        IUserList third = registerList("Second");

        // The ids are asked for in the order third, first and come back as first, third, because
        // the result follows registration order.
        assertEquals(List.of(first.id(), third.id()), listIds(locator.findByIds(List.of(third.id(), first.id()))));
        // A name search returns every list with that name.
        assertEquals(List.of(second.id(), third.id()), listIds(locator.findByName("Second")));
        // An unknown name or id gives an empty list.
        assertEquals(List.of(), locator.findByName("None"));
        assertEquals(List.of(), locator.findByIds(List.of(UUID.randomUUID())));
    }

    @Test
    void listsAllUserLists() {
        // Nothing is registered on the fresh server yet.
        assertEquals(List.of(), facade.userListLocator().findAll());

        IUserList first = registerList("First");
        IUserList second = registerList("Second");

        assertEquals(List.of(first.id(), second.id()), listIds(facade.userListLocator().findAll()));
        // The second entry is the second list registered.
        assertEquals("Second", facade.userListLocator().findAll().get(1).name());
    }
}
