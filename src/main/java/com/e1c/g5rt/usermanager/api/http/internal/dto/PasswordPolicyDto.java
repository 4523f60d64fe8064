/*
 * Carries a password policy: length bounds, required character classes, an allowed alphabet and
 * how many previous passwords are barred. The constructor takes boxed values from JSON and stores
 * them in primitive fields, and the getters write them back under the same names. Unknown
 * properties are skipped.
 */
package com.e1c.g5rt.usermanager.api.http.internal.dto;

import com.e1c.annotations.Nonnull;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PasswordPolicyDto {

    /**
     * These property names are package-private, so other classes in this package can reuse them.
     */
    static final String MIN_LENGTH_PROP_NAME = "min-length";
    static final String MAX_LENGTH_PROP_NAME = "max-length";
    static final String MUST_CONTAIN_UPPER_CASE_PROP_NAME = "must-contain-upper-case";
    static final String MUST_CONTAIN_LOWER_CASE_PROP_NAME = "must-contain-lower-case";
    static final String MUST_CONTAIN_SYMBOL_PROP_NAME = "must-contain-symbol";
    static final String MUST_CONTAIN_DIGIT_PROP_NAME = "must-contain-digit";
    static final String ALLOWED_ALPHABET_PROP_NAME = "allowed-alphabet";
    static final String PROHIBIT_PREVIOUS_PASSWORDS_PROP_NAME = "prohibit-previous-passwords";

    /**
     * Primitive fields, so once an object is built no length, count or boolean flag can be null.
     */
    private final int minimumNumberOfCharacters;
    private final int maximumNumberOfCharacters;
    private final boolean mustContainUpperCaseSymbols;
    private final boolean mustContainLowerCaseSymbols;
    /**
     * Unlike the other must-contain flags, this one is a String and is stored and returned as
     * given.
     */
    private final String mustContainSymbol;
    private final boolean mustContainDigit;
    /**
     * A missing "allowed-alphabet" stores null here.
     */
    private final String allowedAlphabet;
    private final int prohibitPreviousPasswords;

    /**
     * Each Integer and Boolean parameter is unboxed on assignment. A missing or null "min-length",
     * "max-length", "must-contain-upper-case", "must-contain-lower-case", "must-contain-digit" or
     * "prohibit-previous-passwords" therefore makes construction throw a NullPointerException;
     * only the two String properties may be absent.
     */
    @JsonCreator
    public PasswordPolicyDto(@JsonProperty(MIN_LENGTH_PROP_NAME) Integer minimumNumberOfCharacters,
            @JsonProperty(MAX_LENGTH_PROP_NAME) Integer maximumNumberOfCharacters,
            @JsonProperty(MUST_CONTAIN_UPPER_CASE_PROP_NAME) Boolean mustContainUpperCaseSymbols,
            @JsonProperty(MUST_CONTAIN_LOWER_CASE_PROP_NAME) Boolean mustContainLowerCaseSymbols,
            @JsonProperty(MUST_CONTAIN_SYMBOL_PROP_NAME) String mustContainSymbol,
            @JsonProperty(MUST_CONTAIN_DIGIT_PROP_NAME) Boolean mustContainDigit,
            @JsonProperty(ALLOWED_ALPHABET_PROP_NAME) String allowedAlphabet,
            @JsonProperty(PROHIBIT_PREVIOUS_PASSWORDS_PROP_NAME) Integer prohibitPreviousPasswords) {
        // For example, {"min-length": 8, ...} stores 8 here, while omitting "min-length" fails on
        // this first assignment before any field is set.
        this.minimumNumberOfCharacters = minimumNumberOfCharacters;
        this.maximumNumberOfCharacters = maximumNumberOfCharacters;
        this.mustContainUpperCaseSymbols = mustContainUpperCaseSymbols;
        this.mustContainLowerCaseSymbols = mustContainLowerCaseSymbols;
        this.mustContainSymbol = mustContainSymbol;
        this.mustContainDigit = mustContainDigit;
        this.allowedAlphabet = allowedAlphabet;
        this.prohibitPreviousPasswords = prohibitPreviousPasswords;
    }

    @JsonProperty(MIN_LENGTH_PROP_NAME)
    @Nonnull
    public int getMinimumNumberOfCharacters() {
        return minimumNumberOfCharacters;
    }

    @JsonProperty(MAX_LENGTH_PROP_NAME)
    @Nonnull
    public int getMaximumNumberOfCharacters() {
        return maximumNumberOfCharacters;
    }

    @JsonProperty(MUST_CONTAIN_UPPER_CASE_PROP_NAME)
    @Nonnull
    public boolean getMustContainUpperCaseSymbols() {
        return mustContainUpperCaseSymbols;
    }

    @JsonProperty(MUST_CONTAIN_LOWER_CASE_PROP_NAME)
    @Nonnull
    public boolean getMustContainLowerCaseSymbols() {
        return mustContainLowerCaseSymbols;
    }

    @JsonProperty(MUST_CONTAIN_SYMBOL_PROP_NAME)
    @Nonnull
    public String getMustContainSymbol() {
        return mustContainSymbol;
    }

    @JsonProperty(MUST_CONTAIN_DIGIT_PROP_NAME)
    @Nonnull
    public boolean getMustContainDigit() {
        return mustContainDigit;
    }

    @JsonProperty(ALLOWED_ALPHABET_PROP_NAME)
    @Nonnull
    public String getAllowedAlphabet() {
        return allowedAlphabet;
    }

    @JsonProperty(PROHIBIT_PREVIOUS_PASSWORDS_PROP_NAME)
    @Nonnull
    public int getProhibitPreviousPasswords() {
        return prohibitPreviousPasswords;
    }
}
