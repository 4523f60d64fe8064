/*
 * Converts access tokens between the domain interface and the HTTP transfer object. The client
 * secret's hash and salt pass through SecretMapper in both directions.
 */
package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.g5rt.usermanager.api.IAccessToken;
import com.e1c.g5rt.usermanager.api.IAccessTokenDescription;
import com.e1c.g5rt.usermanager.api.http.internal.dto.AccessTokenDto;
import com.e1c.g5rt.utils.crypto.Hash;
import com.e1c.g5rt.utils.crypto.HashWithSalt;
import com.e1c.g5rt.utils.crypto.PasswordHash;
import com.e1c.g5rt.utils.crypto.Salt;

final class AccessTokenMapper {
    private AccessTokenMapper() {
    }

    static AccessTokenDto toDto(IAccessToken token) {
        // The token's separate hash and salt are joined into one HashWithSalt. SecretMapper then
        // writes them as hash, algorithm name and salt strings.
        return new AccessTokenDto(
                token.clientId(),
                token.description(),
                SecretMapper.toDto(new HashWithSalt(token.clientSecretHash(), token.clientSecretSalt())));
    }

    static IAccessTokenDescription toDomain(AccessTokenDto dto) {
        // The secret is parsed once, up front, with PasswordHash::fromString as the hash factory.
        // An algorithm name that is not a HashingAlgorithm constant therefore fails here, when the
        // description is built. The id and description, by contrast, are read from the DTO on each
        // call.
        final HashWithSalt hashWithSalt = SecretMapper.toDomain(dto.getSecretDto(), PasswordHash::fromString);
        return new IAccessTokenDescription() {
            @Override
            public String clientId() {
                return dto.getId();
            }

            @Override
            public Hash clientSecretHash() {
                return hashWithSalt.hash();
            }

            @Override
            public Salt clientSecretSalt() {
                return hashWithSalt.salt();
            }

            @Override
            public String description() {
                return dto.getDescription();
            }
        };
    }
}
