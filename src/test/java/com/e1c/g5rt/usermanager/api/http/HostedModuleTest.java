/*
 * Gives each test a fresh user-manager server bound to a port the OS picks on the loopback
 * address, and a Spring host wired to it, and exposes that host's context and facade to
 * subclasses. host() builds further contexts, such as one with a wrong password, and records each
 * one so the cleanup closes them all before stopping the server. The helpers register and update
 * lists and build users locally. The records implement the module's interfaces, so tests can pass
 * plain values in and copy returned objects into records whose equals compares by value.
 */
package com.e1c.g5rt.usermanager.api.http;

import com.e1c.g5rt.usermanager.api.AccountServiceType;
import com.e1c.g5rt.usermanager.api.IAccessTokenDescription;
import com.e1c.g5rt.usermanager.api.IAccountServiceCapabilities;
import com.e1c.g5rt.usermanager.api.IAccountServiceType;
import com.e1c.g5rt.usermanager.api.IPasswordPolicy;
import com.e1c.g5rt.usermanager.api.ISmsGateway;
import com.e1c.g5rt.usermanager.api.ISmtpGateway;
import com.e1c.g5rt.usermanager.api.IUser;
import com.e1c.g5rt.usermanager.api.IUserActivation;
import com.e1c.g5rt.usermanager.api.IUserList;
import com.e1c.g5rt.usermanager.api.IUserListCapabilities;
import com.e1c.g5rt.usermanager.api.IUserManagerFacade;
import com.e1c.g5rt.usermanager.api.IUserSelfRegistration;
import com.e1c.g5rt.usermanager.api.UserActivationType;
import com.e1c.g5rt.usermanager.api.UserBuilder;
import com.e1c.g5rt.usermanager.api.UserListBuilder;
import com.e1c.g5rt.usermanager.api.adapter.UserAdapter;
import com.e1c.g5rt.usermanager.api.adapter.UserListAdapter;
import com.e1c.g5rt.usermanager.espi.connection.IUserManagerConnectionProvider;
import com.e1c.g5rt.utils.crypto.Hash;
import com.e1c.g5rt.utils.crypto.Salt;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import stubs.usermanager.server.UserManagerServer;

/**
 * Starts the module as a host does, a Spring context that scans it and holds a connection provider,
 * against a new stand-in server on a free port of 127.0.0.1 for each test.
 */
abstract class HostedModuleTest {

    /**
     * Credentials the server is started with; host() pairs USER with whatever password it is
     * given.
     */
    static final String USER = "admin";
    static final String PASSWORD = "secret";
    /**
     * Service types the tests compare against: LOCAL has no service id, while ESIA and CAS carry
     * the ids esia-1 and cas-1, which the server must return unchanged.
     */
    static final ServiceType LOCAL = new ServiceType(AccountServiceType.LOCAL, null);
    static final ServiceType ESIA = new ServiceType(AccountServiceType.ESIA, "esia-1");
    static final ServiceType CAS = new ServiceType(AccountServiceType.CAS, "cas-1");

    /**
     * Every context host() creates, so stopHostsAndServer also closes the hosts made in the middle
     * of a test.
     */
    private final List<AnnotationConfigApplicationContext> contexts = new ArrayList<>();
    private UserManagerServer server;
    ApplicationContext context;
    IUserManagerFacade facade;

    @BeforeEach
    void startServerAndHost() throws Exception {
        // Port 0 lets the OS choose a free port, which host() reads back through server.port(), so
        // the server must start before the first host.
        server = UserManagerServer.start(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), USER, PASSWORD);
        context = host(PASSWORD);
        facade = context.getBean(IUserManagerFacade.class);
    }

    @AfterEach
    void stopHostsAndServer() {
        contexts.forEach(AnnotationConfigApplicationContext::close);
        server.stop();
    }

    /**
     * A host connected to the server with the password.
     */
    ApplicationContext host(String password) {
        // The provider record is the only bean registered by hand; every other bean comes from
        // scanning the module's package.
        IUserManagerConnectionProvider provider = new ConnectionProvider("http",
            new InetSocketAddress("127.0.0.1", server.port()), "/", USER, password);
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.registerBean(IUserManagerConnectionProvider.class, () -> provider);
        context.scan("com.e1c.g5rt.usermanager.api.http");
        // Registration and scanning must come before refresh, which creates the beans.
        context.refresh();
        contexts.add(context);
        return context;
    }

    IUserList registerList(String name) {
        // A random id keeps lists from colliding within a test and across tests.
        return facade.userListManager().registerUserList(UUID.randomUUID(), name);
    }

    /**
     * Updates the list to hold the name, the capabilities and the account services alone.
     */
    void updateList(UUID id, String name, IUserListCapabilities capabilities, IAccountServiceCapabilities... services) {
        // The builder gives a list with just the name and capabilities, and the adapter turns it
        // into an IUserList that accepts account services; each service is added before the update
        // is sent.
        IUserList changed = UserListAdapter.to(UserListBuilder.create(id, name, capabilities).build());
        List.of(services).forEach(changed::registerAccountServiceCapability);
        facade.userListManager().updateUserList(changed);
    }

    /**
     * A user with a local account of the login and the password, not registered yet.
     */
    static IUser newUser(IUserList list, String name, String login, String password) {
        // UserAdapter wraps the built user so that accounts can be attached; the password is set
        // on the local account's password authentication, and nothing reaches the server until
        // registerUser.
        IUser user = UserAdapter.to(UserBuilder.create(UUID.randomUUID(), list, name).build());
        user.registerLocalAccount(login).passwordAuthentication().setPassword(password);
        return user;
    }

    static List<UUID> ids(List<? extends IUser> users) {
        // Keeps the server's order, which the tests compare directly.
        return users.stream().map(IUser::id).collect(Collectors.toList());
    }

    static List<UUID> listIds(List<IUserList> lists) {
        return lists.stream().map(IUserList::id).collect(Collectors.toList());
    }

    /**
     * Enables on the list a password policy of at least 8 characters with a digit, keeping its
     * local account service alone.
     */
    void enablePasswordPolicy(IUserList list) {
        // In order, the arguments are: self-registration off, the policy, the policy enabled,
        // personal data included, no gateways or activations, and LOCAL enabled. For example,
        // Secret12 passes, while Secret (6 characters) and NoDigits (no digit) fail.
        updateList(list.id(), list.name(), new Capabilities(new SelfRegistration(false, false, false),
            new PasswordPolicy(8, 0, false, false, "", true, "", 0), true, true, List.of(), List.of(), List.of()),
            new ServiceCapabilities(LOCAL, false, Map.of(), true));
    }

    record ConnectionProvider(String protocol, InetSocketAddress address, String path, String user,
            String password) implements IUserManagerConnectionProvider {
    }

    /**
     * Records compare by value, so of() copies any returned service type into one that
     * assertEquals can match against LOCAL, ESIA or CAS.
     */
    record ServiceType(AccountServiceType serviceType, String serviceId) implements IAccountServiceType {

        static ServiceType of(IAccountServiceType type) {
            return new ServiceType(type.serviceType(), type.serviceId());
        }
    }

    record ServiceCapabilities(IAccountServiceType accountServiceType, boolean createUserOnAuth,
            Map<String, String> additionalCapabilities, boolean isEnabled) implements IAccountServiceCapabilities {
    }

    record Capabilities(IUserSelfRegistration selfRegistration, IPasswordPolicy passwordPolicy,
            boolean isPasswordPolicyEnabled, boolean includePersonalDataInMessages, List<ISmsGateway> smsGateways,
            List<ISmtpGateway> smtpGateways, List<IUserActivation> activations) implements IUserListCapabilities {
    }

    record SelfRegistration(boolean isEnabled, boolean telephoneRequired, boolean emailRequired)
            implements IUserSelfRegistration {
    }

    /**
     * The component names start with get, so the generated accessors match IPasswordPolicy's
     * getter-style methods.
     */
    record PasswordPolicy(int getMinimumNumberOfCharacters, int getMaximumNumberOfCharacters,
            boolean getMustContainUpperCaseSymbols, boolean getMustContainLowerCaseSymbols, String getMustContainSymbol,
            boolean getMustContainDigit, String getAllowedAlphabet, int getProhibitPreviousPasswords)
            implements IPasswordPolicy {
    }

    record SmsGateway(UUID id, String url, String applicationId) implements ISmsGateway {
    }

    record SmtpGateway(UUID id, String server, int port, String senderAddress, String senderName,
            boolean allowStartTls, boolean useSsl, String user, String password) implements ISmtpGateway {
    }

    record Activation(UserActivationType activationType, boolean isEnabled) implements IUserActivation {
    }

    record AccessToken(String clientId, String description, Hash clientSecretHash, Salt clientSecretSalt)
            implements IAccessTokenDescription {
    }
}
