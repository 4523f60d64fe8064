package com.e1c.g5rt.utils.crypto;

/**
 * Stand-in for the hash of a password of the module com.e1c.g5rt.utils.crypto, which can't be had.
 */
public final class PasswordHash extends Hash {

    private PasswordHash(String hex, HashingAlgorithm algorithm) {
        super(hex, algorithm);
    }

    public static PasswordHash fromString(String hex, HashingAlgorithm algorithm) {
        return new PasswordHash(hex, algorithm);
    }
}
