package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.g5rt.utils.crypto.Hash;
import com.e1c.g5rt.utils.crypto.HashingAlgorithm;

/**
 * Builds a typed hash from its string form and algorithm. PasswordHash::fromString is passed as
 * one.
 */
interface IHashGenerator<T extends Hash> {
    T generate(String hash, HashingAlgorithm algorithm);
}
