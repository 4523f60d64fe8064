package com.e1c.g5rt.utils.crypto;

/**
 * Stand-in for the salted hash of the module com.e1c.g5rt.utils.crypto, which can't be had.
 */
public record HashWithSalt(Hash hash, Salt salt) {
}
