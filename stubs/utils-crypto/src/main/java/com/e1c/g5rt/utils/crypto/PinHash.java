package com.e1c.g5rt.utils.crypto;

/**
 * Stand-in for the hash of a PIN code of the module com.e1c.g5rt.utils.crypto, which can't be had.
 */
public final class PinHash extends Hash {

    private PinHash(String hex, HashingAlgorithm algorithm) {
        super(hex, algorithm);
    }

    public static PinHash fromString(String hex, HashingAlgorithm algorithm) {
        return new PinHash(hex, algorithm);
    }
}
