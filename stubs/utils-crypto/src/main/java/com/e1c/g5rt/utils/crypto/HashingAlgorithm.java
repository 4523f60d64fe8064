package com.e1c.g5rt.utils.crypto;

/**
 * Stand-in for the hashing algorithms of the module com.e1c.g5rt.utils.crypto, which can't be had.
 */
public enum HashingAlgorithm {
    SHA_256
}
