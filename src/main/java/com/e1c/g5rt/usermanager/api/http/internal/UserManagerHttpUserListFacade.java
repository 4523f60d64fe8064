/*
 * Registers, updates and deletes user lists on the remote user-manager service through the shared
 * WebClient, blocking on each call. A new list is first built locally from its id and name and
 * given a default local account service capability. Only after that is it sent to the server.
 * Conflict, not-found and bad-request statuses become the matching user-list domain exceptions,
 * carrying the server's localized message and cause.
 */
package com.e1c.g5rt.usermanager.api.http.internal;

import com.e1c.g5rt.usermanager.api.AccountServiceType;
import com.e1c.g5rt.usermanager.api.IAccountServiceCapabilities;
import com.e1c.g5rt.usermanager.api.IAccountServiceType;
import com.e1c.g5rt.usermanager.api.IUserList;
import com.e1c.g5rt.usermanager.api.IUserListDescription;
import com.e1c.g5rt.usermanager.api.IUserManagerUserListFacade;
import com.e1c.g5rt.usermanager.api.UserListAlreadyExistsException;
import com.e1c.g5rt.usermanager.api.UserListBuilder;
import com.e1c.g5rt.usermanager.api.UserListNotFoundException;
import com.e1c.g5rt.usermanager.api.UserListValidationException;
import com.e1c.g5rt.usermanager.api.adapter.UserListAdapter;
import com.e1c.g5rt.usermanager.api.http.internal.dto.UserListDto;
import com.e1c.g5rt.usermanager.api.http.internal.mapper.UserListDtoMapper;
import com.e1c.g5rt.usermanager.webflux.support.failures.mapping.RestErrorResponse;

import java.util.Map;
import java.util.UUID;

import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;

/**
 * Фасад работы со списками пользователей.
 */
@Component("UserManager.Facade.Http.UserManagerHttpUserListFacade")
final class UserManagerHttpUserListFacade
    extends BaseHttpService
    implements IUserManagerUserListFacade {

    /**
     * Returns the list decoded from the server's response, not the locally built object, so the
     * caller sees what the server returned.
     */
    @Override
    public IUserList registerUserList(UUID userListId, String userListName)
        throws UserListAlreadyExistsException, UserListValidationException {

        // The builder result is wrapped by the adapter into an IUserList so that the capability
        // below can be registered on it before it is turned into a DTO.
        IUserList userList = UserListAdapter.to(UserListBuilder.create(userListId, userListName).build());

        // добавляем учетную запись по умолчанию
        userList.registerAccountServiceCapability(new IAccountServiceCapabilities() {
            // The default capability names the LOCAL account service with a null service id.
            public IAccountServiceType accountServiceType() {
                return new IAccountServiceType() {
                    public AccountServiceType serviceType() {
                        return AccountServiceType.LOCAL;
                    }
                    public String serviceId() {
                        return null;
                    }
                };
            }

            // Users are not created automatically on authentication, no extra capability settings
            // are sent, and the service starts enabled.
            public boolean createUserOnAuth() {
                return false;
            }

            public Map<String, String> additionalCapabilities() {
                return Map.of();
            }

            public boolean isEnabled() {
                return true;
            }
        });

        // Only 409 and 400 are mapped below; any other error status raises the client's default
        // response exception.
        return webClient.post()
            .uri("/v1/user-lists")
            .contentType(MediaType.APPLICATION_JSON)
            .bodyValue(UserListDtoMapper.toDto(userList))
            .retrieve()
            // The error body is mapped without blocking, as the status handler runs on the client's
            // I/O thread.
            .onStatus(HttpStatus.CONFLICT::equals, clientResponse -> clientResponse.bodyToMono(RestErrorResponse.class)
                .map(response -> new UserListAlreadyExistsException(response::getLocalizedMessage, response.getCause())))
            .onStatus(HttpStatus.BAD_REQUEST::equals, clientResponse -> clientResponse.bodyToMono(RestErrorResponse.class)
                .map(response -> new UserListValidationException(response::getLocalizedMessage, response.getCause())))
            .toEntity(UserListDto.class)
            .map(responseEntity -> UserListDtoMapper.toDomain(responseEntity.getBody()))
            .block();
    }

    /**
     * Sends the whole description to the v2 endpoint, whereas create and delete use v1.
     */
    @Override
    public void updateUserList(IUserListDescription userList) throws UserListNotFoundException,
                                                                     UserListValidationException {

        // Only 404 and 400 are mapped to domain exceptions; any other error status raises the
        // client's default response exception.
        webClient.put()
            .uri("/v2/user-lists/{userListId}", userList.id())
            .contentType(MediaType.APPLICATION_JSON)
            .bodyValue(UserListDtoMapper.toDto(userList))
            .retrieve()
            .onStatus(HttpStatus.NOT_FOUND::equals, clientResponse -> clientResponse.bodyToMono(RestErrorResponse.class)
                .map(response -> new UserListNotFoundException(response::getLocalizedMessage, response.getCause())))
            .onStatus(HttpStatus.BAD_REQUEST::equals, clientResponse -> clientResponse.bodyToMono(RestErrorResponse.class)
                .map(response -> new UserListValidationException(response::getLocalizedMessage, response.getCause())))
            .toBodilessEntity()
            .block();
    }

    /**
     * Deletes by id alone; with no status mapping, a missing list or any other error status raises
     * the client's default response exception.
     */
    @Override
    public void deleteUserList(UUID userListId) {
        webClient.delete()
            .uri("/v1/user-lists/{userListId}", userListId)
            .retrieve()
            .toBodilessEntity()
            .block();
    }
}
