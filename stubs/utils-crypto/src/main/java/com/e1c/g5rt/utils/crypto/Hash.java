package com.e1c.g5rt.utils.crypto;

import java.util.HexFormat;

/**
 * Stand-in for the hash of the module com.e1c.g5rt.utils.crypto, which can't be had: the digest bytes
 * and the algorithm that made them. Its text form is hexadecimal.
 */
public abstract class Hash {

    private final byte[] digest;
    private final HashingAlgorithm algorithm;

    /**
     * Throws IllegalArgumentException when the text is not hexadecimal.
     */
    Hash(String hex, HashingAlgorithm algorithm) {
        this.digest = HexFormat.of().parseHex(hex);
        this.algorithm = algorithm;
    }

    public HashingAlgorithm getAlgorithm() {
        return algorithm;
    }

    @Override
    public String toString() {
        return HexFormat.of().formatHex(digest);
    }
}
