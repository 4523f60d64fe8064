/*
 * Holds the answer to a signing request, where either field may be absent: both constructor
 * properties are declared optional, and a missing one simply arrives as null.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = false)
public final class EsiaSignedDataDto {

    /**
     * Package-private, so other classes in this package can refer to the same wire name for the
     * payload.
     */
    static final String DATA_PROP_NAME = "data";

    private final byte[] data;
    private final String errorMessage;

    @JsonCreator
    public EsiaSignedDataDto(@JsonProperty(value = DATA_PROP_NAME, required = false) byte[] data,
            @JsonProperty(value = "message", required = false) String errorMessage) {
        this.data = data;
        this.errorMessage = errorMessage;
    }

    public byte[] getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
