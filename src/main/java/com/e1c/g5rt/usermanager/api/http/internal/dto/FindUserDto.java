/*
 * Describes a user search: which field to match, the value to look for and the user lists to
 * search in, all bound from JSON by the annotated constructor. Unknown properties in the request
 * are skipped.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class FindUserDto {

    private static final String FIELD_TYPE_PROPERTY = "field-type";
    private static final String VALUE_PROPERTY = "value";
    private static final String USER_LIST_PROPERTY = "user-lists";

    /**
     * Read from "field-type" by enum constant name under Jackson's default settings. For example,
     * "LOGIN" selects LOGIN, and text that matches no constant fails to bind.
     */
    private final FieldType fieldType;
    private final String value;
    private final List<UUID> userListUuids;

    @JsonCreator
    public FindUserDto(
            @JsonProperty(FIELD_TYPE_PROPERTY) FieldType fieldType,
            @JsonProperty(VALUE_PROPERTY) String value,
            @JsonProperty(USER_LIST_PROPERTY) List<UUID> userListUuids) {
        this.fieldType = fieldType;
        this.value = value;
        this.userListUuids = userListUuids;
    }

    @JsonProperty(FIELD_TYPE_PROPERTY)
    public FieldType getFieldType() {
        return fieldType;
    }

    @JsonProperty(VALUE_PROPERTY)
    public String getValue() {
        return value;
    }

    @JsonProperty(USER_LIST_PROPERTY)
    public List<UUID> getUserListUuids() {
        return userListUuids;
    }

    /**
     * The constant names are the accepted "field-type" values.
     */
    public enum FieldType {
        NAME,
        LOGIN,
        TELEPHONE,
        EMAIL,
        TOKEN,
        DEVICE
    }
}
