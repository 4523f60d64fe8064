/*
 * Describes one second factor: its type and a string-to-string parameter map. The constructor
 * requires a type and turns a missing map into an empty one, so getParams never returns null.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class SecondFactorDto {

    static final String TYPE_PROP_NAME = "type";
    static final String PARAMS_PROP_NAME = "params";

    private final SecondFactorTypeDto type;
    private final Map<String, String> params;

    @JsonCreator
    public SecondFactorDto(@JsonProperty(TYPE_PROP_NAME) SecondFactorTypeDto type,
            @JsonProperty(PARAMS_PROP_NAME) @Nullable Map<String, String> params) {
        // The type goes through G5Preconditions.checkArgumentNotNull before any field is set.
        G5Preconditions.checkArgumentNotNull(type);
        this.type = type;
        // Map.of() is an immutable empty map, so {"type":"SMS"} without "params" yields {} rather
        // than null.
        this.params = params != null ? params : Map.of();
    }

    @JsonProperty(TYPE_PROP_NAME)
    public SecondFactorTypeDto getType() {
        return type;
    }

    @JsonProperty(PARAMS_PROP_NAME)
    public Map<String, String> getParams() {
        return params;
    }
}
