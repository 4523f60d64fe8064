/*
 * Extends the shared account lookup with a list of user-list UUIDs. The id and account service are
 * passed to AccountDto, and only the list is kept here.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.UUID;

public final class FindUserByAccountDto extends AccountDto {

    private static final String USER_LIST_PROPERTY = "user-lists";

    private final List<UUID> userListUuids;

    @JsonCreator
    public FindUserByAccountDto(
            @JsonProperty(ID_PROP_NAME) String id,
            @JsonProperty("account-service-type") AccountServiceDto accountService,
            @JsonProperty(USER_LIST_PROPERTY) List<UUID> userListUuids) {
        // The account service is read from "account-service-type", while the id's wire name comes
        // from the inherited ID_PROP_NAME.
        super(id, accountService);
        this.userListUuids = userListUuids;
    }

    @JsonProperty(USER_LIST_PROPERTY)
    public List<UUID> getUserListUuids() {
        return userListUuids;
    }
}
