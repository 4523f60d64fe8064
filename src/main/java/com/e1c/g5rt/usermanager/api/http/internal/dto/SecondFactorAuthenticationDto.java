/*
 * Holds second-factor settings: whether a second factor is always used, and an optional ordered
 * list of factors, each a SecondFactorDto with its own type and parameters.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.e1c.annotations.Nullable;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class SecondFactorAuthenticationDto {

    static final String USE_ALWAYS_PROP_NAME = "use-always";
    static final String PRIORITY_LIST_PROP_NAME = "priority-list";

    /**
     * A primitive, so an absent "use-always" binds as false under Jackson's default settings.
     */
    private final boolean useAlways;
    /**
     * Null when "priority-list" is absent; otherwise the list keeps the order in which the factors
     * were read.
     */
    @Nullable
    private final List<SecondFactorDto> priorityList;

    @JsonCreator
    public SecondFactorAuthenticationDto(@JsonProperty(USE_ALWAYS_PROP_NAME) boolean useAlways,
            @Nullable @JsonProperty(PRIORITY_LIST_PROP_NAME) List<SecondFactorDto> priorityList) {
        this.useAlways = useAlways;
        this.priorityList = priorityList;
    }

    @JsonProperty(USE_ALWAYS_PROP_NAME)
    public boolean getUseAlways() {
        return useAlways;
    }

    @JsonProperty(PRIORITY_LIST_PROP_NAME)
    @Nullable
    public List<SecondFactorDto> getPriorityList() {
        return priorityList;
    }
}
