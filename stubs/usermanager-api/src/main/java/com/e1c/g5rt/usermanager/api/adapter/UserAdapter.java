package com.e1c.g5rt.usermanager.api.adapter;

import com.e1c.g5rt.usermanager.api.IAccessToken;
import com.e1c.g5rt.usermanager.api.IAccessTokenDescription;
import com.e1c.g5rt.usermanager.api.IAccount;
import com.e1c.g5rt.usermanager.api.IAccountServiceType;
import com.e1c.g5rt.usermanager.api.ISecondFactorAuthentication;
import com.e1c.g5rt.usermanager.api.IUser;
import com.e1c.g5rt.usermanager.api.IUserDescription;
import com.e1c.g5rt.usermanager.api.IUserEsiaAccount;
import com.e1c.g5rt.usermanager.api.IUserList;
import com.e1c.g5rt.usermanager.api.IUserLocalAccount;
import com.e1c.g5rt.utils.crypto.Hash;
import com.e1c.g5rt.utils.crypto.Salt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: turns the data of a
 * user into a user on which accounts, tokens and claims can be
 * registered.
 */
public final class UserAdapter {

    private UserAdapter() {
    }

    /**
     * The user starts with what the description holds; the second-factor settings are shared with it.
     */
    public static IUser to(IUserDescription description) {
        return new User(description);
    }

    private static final class User implements IUser {

        private final UUID id;
        private final IUserList userList;
        private final String name;
        private final ISecondFactorAuthentication secondFactorAuthentication;
        private final List<IAccessToken> accessTokens;
        private final List<IAccount> accounts;
        private final Map<IAccountServiceType, Object> claims;
        private IUserLocalAccount localAccount;
        private IUserEsiaAccount esiaAccount;

        User(IUserDescription description) {
            id = description.id();
            userList = description.userList();
            name = description.name();
            secondFactorAuthentication = description.secondFactorAuthentication();
            accessTokens = new ArrayList<>(description.accessTokens());
            accounts = new ArrayList<>(description.accounts());
            claims = new LinkedHashMap<>(description.claims());
            localAccount = description.localAccount();
            esiaAccount = description.esiaAccount();
        }

        @Override
        public UUID id() {
            return id;
        }

        @Override
        public IUserList userList() {
            return userList;
        }

        @Override
        public String name() {
            return name;
        }

        @Override
        public IUserLocalAccount localAccount() {
            return localAccount;
        }

        @Override
        public IUserEsiaAccount esiaAccount() {
            return esiaAccount;
        }

        @Override
        public ISecondFactorAuthentication secondFactorAuthentication() {
            return secondFactorAuthentication;
        }

        @Override
        public List<IAccessToken> accessTokens() {
            return accessTokens;
        }

        @Override
        public List<IAccount> accounts() {
            return accounts;
        }

        @Override
        public Map<IAccountServiceType, Object> claims() {
            return claims;
        }

        /**
         * Replaces the local account that the user had.
         */
        @Override
        public IUserLocalAccount registerLocalAccount(String login) {
            localAccount = new LocalAccount(login);
            return localAccount;
        }

        @Override
        public void registerEsiaAccount(IUserEsiaAccount esiaAccount) {
            this.esiaAccount = esiaAccount;
        }

        @Override
        public void registerAccessToken(IAccessTokenDescription token) {
            accessTokens.add(new AccessToken(token.clientId(), token.description(), token.clientSecretHash(),
                token.clientSecretSalt()));
        }

        @Override
        public void registerAccount(String accountId, IAccountServiceType serviceType) {
            accounts.add(new Account(accountId, serviceType));
        }

        @Override
        public void addClaim(IAccountServiceType serviceType, Object data) {
            claims.put(serviceType, data);
        }
    }

    private record AccessToken(String clientId, String description, Hash clientSecretHash, Salt clientSecretSalt)
            implements IAccessToken {
    }

    private record Account(String id, IAccountServiceType serviceType) implements IAccount {
    }
}
