/*
 * Flattens a map of claims keyed by account service into a list of transfer objects.
 */
package com.e1c.g5rt.usermanager.api.http.internal.mapper;

import com.e1c.g5rt.usermanager.api.IAccountServiceType;
import com.e1c.g5rt.usermanager.api.http.internal.dto.ClaimDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ClaimsMapper {
    private ClaimsMapper() {
    }

    static List<ClaimDto> toDto(Map<IAccountServiceType, Object> claims) {
        List<ClaimDto> claimDtos = new ArrayList<>();
        // Each entry becomes one ClaimDto, in the map's own iteration order. An empty map yields
        // an empty list.
        claims.forEach((ast, value) -> claimDtos.add(
            new ClaimDto(AccountServiceMapper.toDto(ast), value)));
        return claimDtos;
    }
}
