/*
 * Builds the body of a user-list search request for Jackson to write as {"search-request":
 * {"search-field": ..., "search-value": ...}}. The constructor wraps the field type and the value
 * in the nested holder, and the only public getter exposes that holder under the outer key. The
 * value's type parameter is left to Jackson's normal handling, so it can be a single value or a
 * collection.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties
public final class UserListSearchRequestDto<T> {

    static final String SEARCH_REQUEST_NAME = "search-request";
    static final String SEARCH_FIELD_NAME = "search-field";
    static final String SEARCH_VALUE_NAME = "search-value";
    private final Dto<T> dto;

    public UserListSearchRequestDto(SearchFieldType searchFieldType, T value) {
        dto = new Dto<>(searchFieldType, value);
    }

    @JsonProperty(SEARCH_REQUEST_NAME)
    public Dto<T> getDto() {
        return dto;
    }

    private static class Dto<T> {
        private final SearchFieldType searchFieldType;
        private final T value;

        Dto(SearchFieldType searchFieldType, T value) {
            this.searchFieldType = searchFieldType;
            this.value = value;
        }

        /**
         * The annotations are what expose these non-public getters of a private class to Jackson.
         */
        @JsonProperty(SEARCH_FIELD_NAME)
        SearchFieldType getSearchFieldType() {
            return searchFieldType;
        }

        @JsonProperty(SEARCH_VALUE_NAME)
        T getValue() {
            return value;
        }
    }

    /**
     * Jackson writes these constants by their names, for example "search-field": "NAME".
     */
    public enum SearchFieldType {
        IDS,
        NAME;
    }
}
