package com.e1c.g5rt.usermanager.api;

import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: builds the data of a
 * user list, with no account service.
 */
public final class UserListBuilder {

    /**
     * No password policy is enforced: no length, character or history rule.
     */
    private static final IPasswordPolicy NO_PASSWORD_POLICY = new IPasswordPolicy() {
        @Override
        public int getMinimumNumberOfCharacters() {
            return 0;
        }

        @Override
        public int getMaximumNumberOfCharacters() {
            return 0;
        }

        @Override
        public boolean getMustContainUpperCaseSymbols() {
            return false;
        }

        @Override
        public boolean getMustContainLowerCaseSymbols() {
            return false;
        }

        @Override
        public String getMustContainSymbol() {
            return "";
        }

        @Override
        public boolean getMustContainDigit() {
            return false;
        }

        @Override
        public String getAllowedAlphabet() {
            return "";
        }

        @Override
        public int getProhibitPreviousPasswords() {
            return 0;
        }
    };

    /**
     * Users may not register themselves.
     */
    private static final IUserSelfRegistration NO_SELF_REGISTRATION = new IUserSelfRegistration() {
        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public boolean telephoneRequired() {
            return false;
        }

        @Override
        public boolean emailRequired() {
            return false;
        }
    };

    /**
     * Self-registration off, the password policy disabled, personal data included in messages,
     * and no gateway or activation.
     */
    private static final IUserListCapabilities DEFAULT_CAPABILITIES = new IUserListCapabilities() {
        @Override
        public IUserSelfRegistration selfRegistration() {
            return NO_SELF_REGISTRATION;
        }

        @Override
        public IPasswordPolicy passwordPolicy() {
            return NO_PASSWORD_POLICY;
        }

        @Override
        public boolean isPasswordPolicyEnabled() {
            return false;
        }

        @Override
        public boolean includePersonalDataInMessages() {
            return true;
        }

        @Override
        public List<ISmsGateway> smsGateways() {
            return List.of();
        }

        @Override
        public List<ISmtpGateway> smtpGateways() {
            return List.of();
        }

        @Override
        public List<IUserActivation> activations() {
            return List.of();
        }
    };

    private final UUID id;
    private final String name;
    private final IUserListCapabilities capabilities;

    private UserListBuilder(UUID id, String name, IUserListCapabilities capabilities) {
        this.id = id;
        this.name = name;
        this.capabilities = capabilities;
    }

    public static UserListBuilder create(UUID id, String name) {
        return create(id, name, DEFAULT_CAPABILITIES);
    }

    public static UserListBuilder create(UUID id, String name, IUserListCapabilities capabilities) {
        return new UserListBuilder(id, name, capabilities);
    }

    public IUserListDescription build() {
        return new Description(id, name, capabilities, List.of());
    }

    private record Description(UUID id, String name, IUserListCapabilities capabilities,
            List<IAccountServiceCapabilities> accountServiceCapabilities) implements IUserListDescription {
    }
}
