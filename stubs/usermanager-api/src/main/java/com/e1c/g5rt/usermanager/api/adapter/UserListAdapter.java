package com.e1c.g5rt.usermanager.api.adapter;

import com.e1c.g5rt.usermanager.api.IAccountServiceCapabilities;
import com.e1c.g5rt.usermanager.api.IUserList;
import com.e1c.g5rt.usermanager.api.IUserListCapabilities;
import com.e1c.g5rt.usermanager.api.IUserListDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: turns the data of a
 * user list into a list on which account services can be
 * registered.
 */
public final class UserListAdapter {

    private UserListAdapter() {
    }

    /**
     * The list starts with the account services of the description, in their order.
     */
    public static IUserList to(IUserListDescription description) {
        return new UserList(description.id(), description.name(), description.capabilities(),
            new ArrayList<>(description.accountServiceCapabilities()));
    }

    private record UserList(UUID id, String name, IUserListCapabilities capabilities,
            List<IAccountServiceCapabilities> accountServiceCapabilities) implements IUserList {

        @Override
        public void registerAccountServiceCapability(IAccountServiceCapabilities capabilities) {
            accountServiceCapabilities.add(capabilities);
        }
    }
}
