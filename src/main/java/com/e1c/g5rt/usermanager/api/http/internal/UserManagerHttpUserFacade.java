/*
 * Creates, updates and deletes users of a user list by calling the remote user-manager REST
 * service through the shared WebClient, blocking until each call finishes. Before a create or
 * update that carries a local-account password, the password is first sent to the policy endpoint,
 * so a policy rejection stops the operation before the user is written. Conflict, not-found and
 * bad-request statuses are turned into the domain exceptions declared by each method, using the
 * server's localized message and cause.
 */
package com.e1c.g5rt.usermanager.api.http.internal;

import com.e1c.g5rt.usermanager.api.IUser;
import com.e1c.g5rt.usermanager.api.IUserDescription;
import com.e1c.g5rt.usermanager.api.IUserManagerUserFacade;
import com.e1c.g5rt.usermanager.api.UserAlreadyExistsException;
import com.e1c.g5rt.usermanager.api.UserNotFoundException;
import com.e1c.g5rt.usermanager.api.UserValidationException;
import com.e1c.g5rt.usermanager.api.http.internal.dto.CheckPasswordPolicyDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.UserDto;
import com.e1c.g5rt.usermanager.api.http.internal.mapper.UserDtoMapper;
import com.e1c.g5rt.usermanager.webflux.support.failures.mapping.RestErrorResponse;

import java.util.Objects;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;

/**
 * Фасад работы с пользователями.
 */
@Component("UserManager.Facade.Http.UserManagerHttpUserFacade")
final class UserManagerHttpUserFacade
    extends BaseHttpService
    implements IUserManagerUserFacade {

    /**
     * Returns the user as decoded from the server's response body, not rebuilt from the argument.
     */
    @Override
    public IUser registerUser(IUserDescription user) throws UserAlreadyExistsException, UserValidationException {
        // мы вызываем ручку проверки политик, если это локальная учетная запись
        if (user.localAccount() != null && user.localAccount().passwordAuthentication().getPassword() != null) {
            // Runs before the POST, so a password that breaks the list's policy fails the request
            // with UserValidationException and no user is created.
            callPasswordPolicyService(user, user.localAccount().passwordAuthentication().getPassword());
        }

        // Only 409 and 400 are mapped below; any other error status raises the client's default
        // response exception.
        return webClient.post()
            .uri("/v1/user-lists/{listId}/users", user.userList().id())
            .contentType(MediaType.APPLICATION_JSON)
            .bodyValue(UserDtoMapper.toDto(user))
            .retrieve()
            // The error body is mapped without blocking, as the status handler runs on the client's
            // I/O thread. The server's localized message and cause are carried into the domain
            // exception.
            .onStatus(HttpStatus.CONFLICT::equals, clientResponse -> clientResponse.bodyToMono(RestErrorResponse.class)
                .map(response -> new UserAlreadyExistsException(response::getLocalizedMessage, response.getCause())))
            .onStatus(HttpStatus.BAD_REQUEST::equals, clientResponse -> clientResponse.bodyToMono(RestErrorResponse.class)
                .map(response -> new UserValidationException(response::getLocalizedMessage, response.getCause())))
            .toEntity(UserDto.class)
            .map(responseEntity -> UserDtoMapper.toDomain(Objects.requireNonNull(responseEntity.getBody())))
            .block();
    }

    /**
     * Uses the v2 endpoint, unlike create and delete, which use v1; a missing user yields
     * UserNotFoundException from either the policy check or the update itself.
     */
    @Override
    public void updateUser(IUserDescription user) throws UserNotFoundException, UserValidationException {
        // мы вызываем ручку проверки политик, если это локальная учетная запись
        if (user.localAccount() != null && user.localAccount().passwordAuthentication().getPassword() != null) {
            callPasswordPolicyService(user, user.localAccount().passwordAuthentication().getPassword());
        }

        webClient.put()
            .uri("/v2/user-lists/{listId}/users/{userId}", user.userList().id(), user.id())
            .contentType(MediaType.APPLICATION_JSON)
            .bodyValue(UserDtoMapper.toDto(user))
            .retrieve()
            .onStatus(HttpStatus.NOT_FOUND::equals, clientResponse -> clientResponse.bodyToMono(RestErrorResponse.class)
                .map(response -> new UserNotFoundException(response::getLocalizedMessage, response.getCause())))
            .onStatus(HttpStatus.BAD_REQUEST::equals, clientResponse -> clientResponse.bodyToMono(RestErrorResponse.class)
                .map(response -> new UserValidationException(response::getLocalizedMessage, response.getCause())))
            .toBodilessEntity()
            .block();
    }

    /**
     * No status is mapped, so an error, including a missing user, surfaces as the client's default
     * response exception.
     */
    @Override
    public void deleteUser(IUserDescription user) {
        webClient.delete()
            .uri("/v1/user-lists/{listId}/users/{userId}", user.userList().id(), user.id())
            .retrieve()
            .toBodilessEntity()
            .block();
    }

    /**
     * Sends the password to the v2 local-account password endpoint of the given user inside
     * CheckPasswordPolicyDto. A 404 becomes UserNotFoundException and a 400 becomes
     * UserValidationException, while a success status lets the caller go on.
     */
    private void callPasswordPolicyService(IUserDescription user, String clearPassword) {
        webClient.post()
            .uri("/v2/user-lists/{listId}/users/{userId}/local-account/password", user.userList().id(), user.id())
            .contentType(MediaType.APPLICATION_JSON)
            .bodyValue(new CheckPasswordPolicyDto(clearPassword))
            .retrieve()
            .onStatus(HttpStatus.NOT_FOUND::equals, clientResponse -> clientResponse.bodyToMono(RestErrorResponse.class)
                .map(rer -> new UserNotFoundException(rer::getLocalizedMessage, rer.getCause())))
            .onStatus(HttpStatus.BAD_REQUEST::equals, clientResponse -> clientResponse.bodyToMono(RestErrorResponse.class)
                .map(rer -> new UserValidationException(rer::getLocalizedMessage, rer.getCause())))
            .toBodilessEntity()
            .block();
    }
}
