/*
 * Holds a stored secret as hash, hash-algorithm and salt strings, each of which may be absent.
 * Other DTOs in this package nest it under SECRET_PROP_NAME.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.e1c.annotations.Nullable;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SecretDto {

    /**
     * Package-private, so PasswordAuthenticationDto and PinCodeAuthenticationDto can use it as the
     * property name of their nested secret.
     */
    static final String SECRET_PROP_NAME = "secret";
    private static final String HASH_PROP_NAME = "hash";
    /**
     * This wire name uses an underscore, "hash_alg", unlike the hyphenated names elsewhere in the
     * package.
     */
    private static final String HASH_ALG_PROP_NAME = "hash_alg";
    private static final String SALT_PROP_NAME = "salt";

    @Nullable
    private final String hash;
    @Nullable
    private final String hashAlg;
    @Nullable
    private final String salt;

    @JsonCreator
    public SecretDto(@JsonProperty(HASH_PROP_NAME) String hash,
            @JsonProperty(HASH_ALG_PROP_NAME) String hashAlg,
            @JsonProperty(SALT_PROP_NAME) String salt) {
        this.hash = hash;
        this.hashAlg = hashAlg;
        this.salt = salt;
    }

    @JsonProperty(HASH_PROP_NAME)
    public String getHash() {
        return hash;
    }

    @JsonProperty(HASH_ALG_PROP_NAME)
    public String getHashAlg() {
        return hashAlg;
    }

    @JsonProperty(SALT_PROP_NAME)
    public String getSalt() {
        return salt;
    }

}
