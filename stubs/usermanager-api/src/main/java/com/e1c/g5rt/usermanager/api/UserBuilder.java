package com.e1c.g5rt.usermanager.api;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: builds the data of a
 * user of a list, with no account, token or claim and with
 * second-factor authentication not used.
 */
public final class UserBuilder {

    private final UUID id;
    private final IUserList userList;
    private final String name;

    private UserBuilder(UUID id, IUserList userList, String name) {
        this.id = id;
        this.userList = userList;
        this.name = name;
    }

    public static UserBuilder create(UUID id, IUserList userList, String name) {
        return new UserBuilder(id, userList, name);
    }

    public IUserDescription build() {
        return new Description(id, userList, name, null, null, new SecondFactorAuthentication(), List.of(), List.of(),
            Map.of());
    }

    private record Description(UUID id, IUserList userList, String name, IUserLocalAccount localAccount,
            IUserEsiaAccount esiaAccount, ISecondFactorAuthentication secondFactorAuthentication,
            List<IAccessToken> accessTokens, List<IAccount> accounts, Map<IAccountServiceType, Object> claims)
            implements IUserDescription {
    }

    private static final class SecondFactorAuthentication implements ISecondFactorAuthentication {

        private boolean useAlways;
        private List<ISecondFactor> priorityList = List.of();

        @Override
        public boolean isUseAlways() {
            return useAlways;
        }

        @Override
        public void setUseAlways(boolean useAlways) {
            this.useAlways = useAlways;
        }

        @Override
        public List<ISecondFactor> priorityList() {
            return priorityList;
        }

        @Override
        public void setPriorityList(List<ISecondFactor> priorityList) {
            this.priorityList = List.copyOf(priorityList);
        }
    }
}
