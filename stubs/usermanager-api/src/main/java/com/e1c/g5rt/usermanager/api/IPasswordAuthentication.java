package com.e1c.g5rt.usermanager.api;

import com.e1c.g5rt.utils.crypto.HashWithSalt;

import org.threeten.bp.Instant;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: the password of a local
 * account and its lock state.
 */
public interface IPasswordAuthentication {

    /**
     * The clear password last set on this object, null when none was set; it is never sent.
     */
    String getPassword();

    /**
     * Keeps the clear password and sets the hash to its hash under a new random salt.
     */
    void setPassword(String password);

    /**
     * Null when no password is set.
     */
    HashWithSalt hashWithSalt();

    void setHashWithSalt(HashWithSalt hashWithSalt);

    boolean canAuthenticate();

    int attemptsRemain();

    void setAttemptsRemain(int attemptsRemain);

    boolean changeRequired();

    void setChangeRequired(boolean changeRequired);

    /**
     * Null when the password is not locked.
     */
    Instant lockInstant();

    void setLockInstant(Instant lockInstant);
}
