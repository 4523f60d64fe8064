package com.e1c.g5rt.usermanager.api;

/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: the rules that a
 * password of a user list must keep.
 */
public interface IPasswordPolicy {

    int getMinimumNumberOfCharacters();

    /**
     * 0 when there is no maximum.
     */
    int getMaximumNumberOfCharacters();

    boolean getMustContainUpperCaseSymbols();

    boolean getMustContainLowerCaseSymbols();

    /**
     * The symbols of which a password must contain one; empty when none is required.
     */
    String getMustContainSymbol();

    boolean getMustContainDigit();

    /**
     * The only characters a password may hold; empty when any is allowed.
     */
    String getAllowedAlphabet();

    int getProhibitPreviousPasswords();
}
