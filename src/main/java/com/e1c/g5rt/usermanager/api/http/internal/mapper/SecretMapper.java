/*
 * Converts a salted hash to and from a transfer form of three strings: hash, algorithm name and
 * salt.
 */
package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.g5rt.usermanager.api.http.internal.dto.SecretDto;
import com.e1c.g5rt.utils.crypto.Hash;
import com.e1c.g5rt.utils.crypto.HashWithSalt;
import com.e1c.g5rt.utils.crypto.HashingAlgorithm;
import com.e1c.g5rt.utils.crypto.Salt;

final class SecretMapper {
    private SecretMapper() {
    }

    public static SecretDto toDto(HashWithSalt hashWithSalt) {
        return toDto(hashWithSalt.hash().toString(), hashWithSalt.hash().getAlgorithm().name(), hashWithSalt.salt().toString());
    }

    public static SecretDto toDto(String hash, String hashAlg, String salt) {
        return new SecretDto(hash, hashAlg, salt);
    }

    public static HashWithSalt toDomain(SecretDto secretDto, IHashGenerator<? extends Hash> hashGenerator) {
        // The caller picks the concrete hash type through hashGenerator. An unknown algorithm name
        // throws IllegalArgumentException from valueOf.
        return new HashWithSalt(hashGenerator.generate(secretDto.getHash(),
                HashingAlgorithm.valueOf(secretDto.getHashAlg())),
                Salt.fromString(secretDto.getSalt()));
    }
}
