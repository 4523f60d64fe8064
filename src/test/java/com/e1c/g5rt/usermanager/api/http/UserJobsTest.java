/*
 * Exercises registering, updating, deleting and finding users through facade.userManager() and
 * facade.userLocator(). Users are built locally with newUser, changed in memory and then sent, and
 * each check reads back from the server rather than trusting the returned object. Several tests
 * register a second user first, so a lookup has to pick the right entry. The password cases rely
 * on the policy that enablePasswordPolicy sets.
 */
package com.e1c.g5rt.usermanager.api.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.usermanager.api.AccountServiceType;
import com.e1c.g5rt.usermanager.api.DevicePublicKeyType;
import com.e1c.g5rt.usermanager.api.IAccessToken;
import com.e1c.g5rt.usermanager.api.IAccount;
import com.e1c.g5rt.usermanager.api.IPasswordAuthentication;
import com.e1c.g5rt.usermanager.api.ISecondFactor;
import com.e1c.g5rt.usermanager.api.ISecondFactorEmail;
import com.e1c.g5rt.usermanager.api.ISecondFactorSms;
import com.e1c.g5rt.usermanager.api.IUser;
import com.e1c.g5rt.usermanager.api.IUserDevice;
import com.e1c.g5rt.usermanager.api.IUserEsiaAccount;
import com.e1c.g5rt.usermanager.api.IUserList;
import com.e1c.g5rt.usermanager.api.IUserLocalAccount;
import com.e1c.g5rt.usermanager.api.IUserManagerUserFacade;
import com.e1c.g5rt.usermanager.api.IUserManagerUserLocator;
import com.e1c.g5rt.usermanager.api.SecondFactorType;
import com.e1c.g5rt.usermanager.api.UserAlreadyExistsException;
import com.e1c.g5rt.usermanager.api.UserEsiaAccountBuilder;
import com.e1c.g5rt.usermanager.api.UserNotFoundException;
import com.e1c.g5rt.usermanager.api.UserValidationException;
import com.e1c.g5rt.utils.crypto.HashWithSalt;
import com.e1c.g5rt.utils.crypto.HashingAlgorithm;
import com.e1c.g5rt.utils.crypto.PasswordHash;
import com.e1c.g5rt.utils.crypto.PinHash;
import com.e1c.g5rt.utils.crypto.Salt;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.threeten.bp.Instant;

/**
 * The jobs on users, through the facade of a host against the stand-in server.
 */
class UserJobsTest extends HostedModuleTest {

    @Test
    void registersUsersAfterCheckingThePasswordPolicy() {
        IUserList list = registerList("First");
        enablePasswordPolicy(list);
        IUserManagerUserFacade manager = facade.userManager();
        IUser alice = newUser(list, "Alice", "alice", "Secret12");
        IUser bob = newUser(list, "Bob", "bob", "Secret34");

        // registerUser returns the stored user, whose id, name, login and list must match what was
        // sent.
        IUser registered = manager.registerUser(alice);
        manager.registerUser(bob);

        assertEquals(List.of(alice.id(), "Alice", "alice", list.id()), List.of(registered.id(), registered.name(),
            registered.localAccount().login(), registered.userList().id()));
        // Secret has 6 characters, below the policy minimum of 8, so the server rejects it and the
        // message names the min-length rule.
        IUser weak = newUser(list, "Weak", "weak", "Secret");
        var breach = assertThrows(UserValidationException.class, () -> manager.registerUser(weak));
        assertTrue(breach.getMessage().contains("min-length"), breach.getMessage());
        // The rejected user must not be stored: only Alice and Bob remain, in registration order.
        assertEquals(List.of(alice.id(), bob.id()), ids(facade.userLocator().findInUserList(list.id())));
        // Sending Alice a second time, with the same id, is refused.
        assertThrows(UserAlreadyExistsException.class, () -> manager.registerUser(alice));
    }

    @Test
    void updatesAUser() {
        IUserList list = registerList("First");
        enablePasswordPolicy(list);
        IUserManagerUserFacade manager = facade.userManager();
        IUser alice = manager.registerUser(newUser(list, "Alice", "alice", "Secret12"));
        IUser bob = manager.registerUser(newUser(list, "Bob", "bob", "Secret34"));

        // Changes are made on the returned object and take effect on the server only through
        // updateUser.
        alice.localAccount().setTelephone("+70000000001");
        alice.localAccount().activate();
        manager.updateUser(alice);

        IUserLocalAccount found = facade.userLocator().findById(alice.id(), list.id()).orElseThrow().localAccount();
        assertEquals("+70000000001", found.telephone());
        assertTrue(found.isActive());
        // Bob was never given a telephone, so this checks that updating Alice leaves other users
        // alone.
        assertNull(facade.userLocator().findById(bob.id(), list.id()).orElseThrow().localAccount().telephone());
        IUser ghost = newUser(list, "Ghost", "ghost", "Secret56");
        // Ghost was built but never registered, so there is nothing to update.
        assertThrows(UserNotFoundException.class, () -> manager.updateUser(ghost));
        // NoDigits has 8 characters but no digit, so this checks that the policy applies on update
        // as well as on registration.
        alice.localAccount().passwordAuthentication().setPassword("NoDigits");
        assertThrows(UserValidationException.class, () -> manager.updateUser(alice));
    }

    @Test
    void deletesAUser() {
        IUserList list = registerList("First");
        IUser alice = facade.userManager().registerUser(newUser(list, "Alice", "alice", "Secret12"));
        IUser bob = facade.userManager().registerUser(newUser(list, "Bob", "bob", "Secret34"));

        facade.userManager().deleteUser(alice);

        // Only Bob remains after the delete.
        assertEquals(List.of(bob.id()), ids(facade.userLocator().findInUserList(list.id())));
    }

    @Test
    void findsAUserByIdWithEveryField() {
        // Every field a user can carry is set before registration, so reading it back checks that
        // each one survives the round trip.
        IUserList list = registerList("First");
        IUser user = newUser(list, "Alice", "alice", "Secret12");
        IUserLocalAccount account = user.localAccount();
        account.setEmail("alice@example.org");
        account.confirmEmail();
        account.setTelephone("+70000000001");
        account.confirmTelephone();
        account.activate();
        IPasswordAuthentication password = account.passwordAuthentication();
        password.setAttemptsRemain(4);
        password.setChangeRequired(true);
        // A lock instant 1500 ms after the epoch, which must come back exactly.
        password.setLockInstant(Instant.ofEpochMilli(1500));
        // The hash and salt strings are given as they are, and secret() must read back the same
        // strings with the SHA_256 algorithm.
        account.setPinCodeHashWithSalt(new HashWithSalt(PinHash.fromString("0a1b", HashingAlgorithm.SHA_256),
            Salt.fromString("c0de")));
        account.setPinAttemptRemains(2);
        account.registerDevice("phone-1").register(DevicePublicKeyType.EC, ByteString.copyFromBase64String("AQID"));
        user.registerEsiaAccount(UserEsiaAccountBuilder.create().withAccountServiceType(ESIA).withEsiaId("1000")
            .withEmail("alice@esia.example.org").withTelephone("+70000000002").withSnils("112-233-445 95")
            .withInn("500100732259").build());
        user.registerAccessToken(new AccessToken("client-1", "Build robot",
            PasswordHash.fromString("beef", HashingAlgorithm.SHA_256), Salt.fromString("f00d")));
        user.registerAccount("alice@cas", CAS);
        user.secondFactorAuthentication().setUseAlways(true);
        user.secondFactorAuthentication()
            .setPriorityList(List.of(ISecondFactorEmail.INSTANCE, ISecondFactorSms.INSTANCE));
        user.addClaim(CAS, Map.of("role", "admin"));
        // Bob is registered first, so findById has to match the id instead of returning the first
        // user.
        facade.userManager().registerUser(newUser(list, "Bob", "bob", "Secret34"));
        facade.userManager().registerUser(user);

        IUser found = facade.userLocator().findById(user.id(), list.id()).orElseThrow();

        assertEquals(List.of("Alice", list.id()), List.of(found.name(), found.userList().id()));
        IUserLocalAccount local = found.localAccount();
        assertEquals(List.of("alice", "alice@example.org", true, "+70000000001", true, true),
            List.of(local.login(), local.email(), local.isEmailConfirmed(), local.telephone(),
                local.isTelephoneConfirmed(), local.isActive()));
        IPasswordAuthentication foundPassword = local.passwordAuthentication();
        // setPassword produced the hash with salt locally, and the server must return the same
        // hash, algorithm and salt.
        assertEquals(secret(password.hashWithSalt()), secret(foundPassword.hashWithSalt()));
        assertEquals(List.of(4, true, Instant.ofEpochMilli(1500)), List.of(foundPassword.attemptsRemain(),
            foundPassword.changeRequired(), foundPassword.lockInstant()));
        assertEquals(List.of("0a1b", "SHA_256", "c0de"), secret(local.pinCodeHashWithSalt()));
        assertEquals(2, local.pinAttemptRemains());
        IUserDevice device = local.devices().get(0);
        assertEquals("phone-1", device.id());
        // Keys are compared as Base64 strings, the form they were given in.
        assertEquals(Map.of(DevicePublicKeyType.EC, "AQID"), device.getAllPublicKeys().entrySet().stream()
            .collect(Collectors.toMap(Map.Entry::getKey, key -> key.getValue().toBase64String())));
        IUserEsiaAccount esia = found.esiaAccount();
        // ServiceType.of turns the returned account type into a record that can equal ESIA.
        assertEquals(List.of(ESIA, "1000", "alice@esia.example.org", "+70000000002", "112-233-445 95", "500100732259"),
            List.of(ServiceType.of(esia.accountType()), esia.esiaId(), esia.email(), esia.telephone(), esia.snils(),
                esia.inn()));
        IAccessToken token = found.accessTokens().get(0);
        assertEquals(List.of("client-1", "Build robot", "beef", "f00d"), List.of(token.clientId(), token.description(),
            token.clientSecretHash().toString(), token.clientSecretSalt().toString()));
        IAccount external = found.accounts().get(0);
        assertEquals(List.of("alice@cas", CAS), List.of(external.id(), ServiceType.of(external.serviceType())));
        assertTrue(found.secondFactorAuthentication().isUseAlways());
        assertEquals(List.of(SecondFactorType.EMAIL, SecondFactorType.SMS), found.secondFactorAuthentication()
            .priorityList().stream().map(ISecondFactor::type).collect(Collectors.toList()));
        // Claim keys are copied into records, so the map can equal one keyed by CAS.
        assertEquals(Map.of(CAS, Map.of("role", "admin")), found.claims().entrySet().stream()
            .collect(Collectors.toMap(claim -> ServiceType.of(claim.getKey()), Map.Entry::getValue)));
        // An unknown id in an existing list gives an empty Optional rather than an error.
        assertEquals(Optional.empty(), facade.userLocator().findById(UUID.randomUUID(), list.id()));
    }

    @Test
    void findsAUserByNameLoginTelephoneEmailDeviceOrAccessToken() {
        IUserList list = registerList("First");
        registerUserWithContacts(list, "Alice", "alice", "1");
        IUser bob = registerUserWithContacts(list, "Bob", "bob", "2");
        IUserManagerUserLocator locator = facade.userLocator();
        List<UUID> lists = List.of(list.id());

        // Every lookup targets Bob while Alice is also stored, so a lookup that returned the first
        // user would fail.
        assertEquals(bob.id(), locator.findByName("Bob", list.id()).orElseThrow().id());
        assertEquals(bob.id(), locator.findByLogin("bob", lists).orElseThrow().id());
        // +7000000000 followed by 2 gives +70000000002, Bob's number from
        // registerUserWithContacts.
        assertEquals(bob.id(), locator.findByTelephone("+7000000000" + 2, lists).orElseThrow().id());
        assertEquals(bob.id(), locator.findByEmail("bob@example.org", lists).orElseThrow().id());
        assertEquals(bob.id(), locator.findByDevice("device-bob", lists).orElseThrow().id());
        assertEquals(bob.id(), locator.findByAccessToken("token-bob", lists).orElseThrow().id());
        // An unknown login, or a known login searched for in a list it is not in, gives an empty
        // result.
        assertEquals(Optional.empty(), locator.findByLogin("carol", lists));
        assertEquals(Optional.empty(), locator.findByLogin("bob", List.of(UUID.randomUUID())));
    }

    @Test
    void findsAUserByAnExternalAccount() {
        IUserList list = registerList("First");
        IUser alice = newUser(list, "Alice", "alice", "Secret12");
        alice.registerAccount("alice@cas", CAS);
        IUser bob = newUser(list, "Bob", "bob", "Secret34");
        bob.registerAccount("bob@cas", CAS);
        facade.userManager().registerUser(alice);
        facade.userManager().registerUser(bob);
        List<UUID> lists = List.of(list.id());

        assertEquals(bob.id(), facade.userLocator().findByAccount("bob@cas", CAS, lists).orElseThrow().id());
        // The same account id under ACTIVE_DIRECTORY, with the same service id cas-1, does not
        // match, so the service type is part of what must match.
        assertEquals(Optional.empty(), facade.userLocator().findByAccount("bob@cas",
            new ServiceType(AccountServiceType.ACTIVE_DIRECTORY, "cas-1"), lists));
    }

    @Test
    void findsAUserByEsiaAccount() {
        IUserList list = registerList("First");
        for (String login : List.of("alice", "bob")) {
            // The name equals the login here, so the name that is found shows which user matched.
            IUser user = newUser(list, login, login, "Secret12");
            user.registerEsiaAccount(UserEsiaAccountBuilder.create().withAccountServiceType(ESIA)
                .withEsiaId("esia-" + login).build());
            facade.userManager().registerUser(user);
        }
        IUserManagerUserLocator locator = facade.userLocator();

        // Only the ESIA id is given, and the other four criteria are null.
        assertEquals("bob", locator.findByEsiaAccount("esia-bob", null, null, null, null, ESIA, list.id())
            .orElseThrow().name());
        assertFalse(locator.findByEsiaAccount("esia-carol", null, null, null, null, ESIA, list.id()).isPresent());
        // A known ESIA id in an unknown list is not found.
        assertFalse(locator.findByEsiaAccount("esia-bob", null, null, null, null, ESIA, UUID.randomUUID()).isPresent());
    }

    @Test
    void listsTheUsersOfAListAndAllUsers() {
        IUserManagerUserLocator locator = facade.userLocator();
        // The fresh server holds no users before anything is registered.
        assertEquals(List.of(), locator.findAll());
        IUserList first = registerList("First");
        IUserList second = registerList("Second");
        IUser alice = facade.userManager().registerUser(newUser(first, "Alice", "alice", "Secret12"));
        IUser bob = facade.userManager().registerUser(newUser(first, "Bob", "bob", "Secret34"));
        IUser carol = facade.userManager().registerUser(newUser(second, "Carol", "carol", "Secret56"));

        assertEquals(List.of(alice.id(), bob.id()), ids(locator.findInUserList(first.id())));
        // findAll spans lists and returns users in registration order.
        assertEquals(List.of(alice.id(), bob.id(), carol.id()), ids(locator.findAll()));
        // A list with no users gives an empty list rather than an error.
        assertEquals(List.of(), locator.findInUserList(registerList("Third").id()));
    }

    private IUser registerUserWithContacts(IUserList list, String name, String login, String number) {
        IUser user = newUser(list, name, login, "Secret12");
        user.localAccount().setEmail(login + "@example.org");
        user.localAccount().setTelephone("+7000000000" + number);
        user.localAccount().registerDevice("device-" + login);
        user.registerAccessToken(new AccessToken("token-" + login, "", PasswordHash.fromString("beef",
            HashingAlgorithm.SHA_256), Salt.fromString("f00d")));
        return facade.userManager().registerUser(user);
    }

    /**
     * Flattens the hash, the algorithm name and the salt into strings, so two HashWithSalt values
     * compare by content.
     */
    private static List<String> secret(HashWithSalt hashWithSalt) {
        return List.of(hashWithSalt.hash().toString(), hashWithSalt.hash().getAlgorithm().name(),
            hashWithSalt.salt().toString());
    }
}
