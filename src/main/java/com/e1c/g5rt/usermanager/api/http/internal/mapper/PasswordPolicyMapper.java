/*
 * Converts a password policy between domain and transfer forms, field for field, with matching
 * names on both sides.
 */
package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.g5rt.usermanager.api.IPasswordPolicy;
import com.e1c.g5rt.usermanager.api.http.internal.dto.PasswordPolicyDto;

final class PasswordPolicyMapper {
    private PasswordPolicyMapper() {
    }

    static PasswordPolicyDto toDto(IPasswordPolicy p) {
        // Arguments are positional and must follow the PasswordPolicyDto constructor order.
        // Swapping two values of the same type, such as the minimum and maximum character counts,
        // would still compile and silently exchange them.
        return new PasswordPolicyDto(
                p.getMinimumNumberOfCharacters(),
                p.getMaximumNumberOfCharacters(),
                p.getMustContainUpperCaseSymbols(),
                p.getMustContainLowerCaseSymbols(),
                p.getMustContainSymbol(),
                p.getMustContainDigit(),
                p.getAllowedAlphabet(),
                p.getProhibitPreviousPasswords());
    }

    static IPasswordPolicy toDomain(PasswordPolicyDto passwordPolicyDto) {
        // The view keeps the DTO and reads it on every getter call. No value is copied at
        // conversion time, so later changes to the DTO show through in the policy.
        return new IPasswordPolicy() {
            @Override
            public int getMinimumNumberOfCharacters() {
                return passwordPolicyDto.getMinimumNumberOfCharacters();
            }

            @Override
            public int getMaximumNumberOfCharacters() {
                return passwordPolicyDto.getMaximumNumberOfCharacters();
            }

            @Override
            public boolean getMustContainUpperCaseSymbols() {
                return passwordPolicyDto.getMustContainUpperCaseSymbols();
            }

            @Override
            public boolean getMustContainLowerCaseSymbols() {
                return passwordPolicyDto.getMustContainLowerCaseSymbols();
            }

            @Override
            public String getMustContainSymbol() {
                return passwordPolicyDto.getMustContainSymbol();
            }

            @Override
            public boolean getMustContainDigit() {
                return passwordPolicyDto.getMustContainDigit();
            }

            @Override
            public String getAllowedAlphabet() {
                return passwordPolicyDto.getAllowedAlphabet();
            }

            @Override
            public int getProhibitPreviousPasswords() {
                return passwordPolicyDto.getProhibitPreviousPasswords();
            }
        };
    }
}
