/*
 * Asks the remote user-manager service to sign data for a given user list and account service
 * type, and returns the signed bytes. The call blocks until the response arrives. It then either
 * yields the data from the response body or turns the server's error message into an
 * EsiaCryptoException.
 */
package com.e1c.g5rt.usermanager.api.http.internal;

import com.e1c.g5rt.usermanager.api.EsiaCryptoException;
import com.e1c.g5rt.usermanager.api.IAccountServiceType;
import com.e1c.g5rt.usermanager.api.IUserManagerEsiaSecurityServiceFacade;
import com.e1c.g5rt.usermanager.api.http.internal.dto.EsiaRequestDataToSignDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.EsiaSignedDataDto;
import com.e1c.g5rt.usermanager.api.http.internal.mapper.AccountServiceMapper;

import java.util.Objects;
import java.util.UUID;

import org.springframework.http.HttpStatusCode;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

import reactor.core.publisher.Mono;

/**
 * Сервис для работы с ЕСИА.
 */
@Component("UserManager.Facade.Http.UserManagerHttpEsiaSecurityServiceFacade")
final class UserManagerHttpEsiaSecurityServiceFacade
    extends BaseHttpService
    implements IUserManagerEsiaSecurityServiceFacade {

    @Override
    public byte[] sign(UUID userListId, IAccountServiceType serviceType, byte[] dataToSign) throws EsiaCryptoException {
        ResponseEntity<EsiaSignedDataDto> response = webClient.post()
            .uri("/v1/esia/sign")
            .contentType(MediaType.APPLICATION_JSON)
            .bodyValue(new EsiaRequestDataToSignDto(AccountServiceMapper.toDto(serviceType), userListId, dataToSign))
            .retrieve()
            // Error statuses are let through to the body, so that the server's message reaches the
            // status check below.
            .onStatus(HttpStatusCode::isError, clientResponse -> Mono.empty())
            .toEntity(EsiaSignedDataDto.class)
            .block();

        // The body is required even on an error status, because it carries the error message; a
        // response without a body fails here with NullPointerException.
        EsiaSignedDataDto body = Objects.requireNonNull(response.getBody());

        if (response.getStatusCode().isError()) {
            // The message supplier reads the error text from the decoded body only when the
            // exception asks for it.
            throw new EsiaCryptoException(body::getErrorMessage);
        }

        return body.getData();
    }
}
