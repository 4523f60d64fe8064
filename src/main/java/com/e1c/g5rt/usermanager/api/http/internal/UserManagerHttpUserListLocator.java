/*
 * Looks up user lists on the remote user-manager service by id, by several ids, by name, or all at
 * once, mapping each DTO to the domain model and blocking for the result. Both searches post a
 * typed request to one shared endpoint and decode the JSON array as a stream of DTOs. The full
 * listing joins the raw response buffers into one input stream and parses the array with a
 * streaming Jackson parser bound to the inherited ObjectMapper.
 */
package com.e1c.g5rt.usermanager.api.http.internal;

import com.e1c.g5rt.usermanager.api.IUserList;
import com.e1c.g5rt.usermanager.api.IUserManagerUserListLocator;
import com.e1c.g5rt.usermanager.api.http.internal.dto.UserListDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.UserListSearchRequestDto;
import com.e1c.g5rt.usermanager.api.http.internal.mapper.UserListDtoMapper;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.core.io.buffer.DataBuffer;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;

import reactor.core.publisher.Mono;

@Service("UserManager.Facade.Http.UserManagerHttpUserListLocator")
final class UserManagerHttpUserListLocator
    extends BaseHttpService
    implements IUserManagerUserListLocator {

    private static final String FIND_BY_ID_URL  = "/v1/user-lists/{userListId}";

    private static final String SEARCH_BY_URL  = "/v2/user-lists/search";

    private static final String FIND_ALL_URL = "/v1/user-lists";

    /**
     * An error status, 404 included, goes through the client's default handling and raises a
     * response exception, not an empty Optional.
     */
    @Override
    public Optional<IUserList> findById(UUID userListId) {
        return webClient.get()
            .uri(FIND_BY_ID_URL, userListId)
            .retrieve()
            .toEntity(UserListDto.class)
            .map(responseEntity -> UserListDtoMapper.toDomain(responseEntity.getBody()))
            .blockOptional();
    }

    /**
     * Both searches share one endpoint; the request DTO's field type tells the server whether to
     * match ids or a name. An empty result array yields an empty list.
     */
    @Override
    public List<IUserList> findByIds(List<UUID> userListIds) {
        return webClient.post()
            .uri(SEARCH_BY_URL)
            .contentType(MediaType.APPLICATION_JSON)
            .bodyValue(new UserListSearchRequestDto<>(UserListSearchRequestDto.SearchFieldType.IDS, userListIds))
            .retrieve()
            .bodyToFlux(UserListDto.class)
            .map(UserListDtoMapper::toDomain)
            .collect(Collectors.toList())
            .block();
    }

    @Override
    public List<IUserList> findByName(String userListName) {
        return webClient.post()
            .uri(SEARCH_BY_URL)
            .contentType(MediaType.APPLICATION_JSON)
            .bodyValue(new UserListSearchRequestDto<>(UserListSearchRequestDto.SearchFieldType.NAME, userListName))
            .retrieve()
            .bodyToFlux(UserListDto.class)
            .map(UserListDtoMapper::toDomain)
            .collect(Collectors.toList())
            .block();
    }

    @Override
    public List<IUserList> findAll() {
        return requestLists()
            .flatMap(userListDtos -> Mono.just(userListDtos.stream()
                .map(UserListDtoMapper::toDomain)
                .collect(Collectors.toList())))
            .block();
    }

    /**
     * Each buffer becomes a stream that releases the buffer when closed, and reduce chains them in
     * arrival order, so buffers a, b, c become ((a then b) then c). A body with no buffers leaves
     * reduce empty and gives an empty list.
     */
    private Mono<List<UserListDto>> requestLists() {
        return webClient.get()
            .uri(FIND_ALL_URL)
            .retrieve()
            .bodyToFlux(DataBuffer.class)
            .map(buffer -> buffer.asInputStream(true))
            .reduce(SequenceInputStream::new)
            .map(this::readData)
            .switchIfEmpty(Mono.just(List.of()));
    }

    private List<UserListDto> readData(InputStream stream) {
        List<UserListDto> data = new ArrayList<>();

        try (JsonParser parser = new JsonFactory()
            .setCodec(objectMapper)
            .createParser(stream)
        ) {
            // An empty stream has no first token and is rejected, as is a body whose top level is
            // not an array; for example {} fails with "invalid array token".
            JsonToken currentToken = parser.nextToken();

            if (currentToken == null) {
                throw new IllegalStateException("no token present");
            }

            if (!JsonToken.START_ARRAY.equals(currentToken)) {
                throw new IllegalStateException("invalid array token");
            }

            // For [{..},{..}] the loop reads two objects and stops at END_ARRAY. readValueAs
            // leaves the parser at the object's end, so the next token starts the next element.
            // The loop also stops at the first element that is not an object.
            while (true) {
                currentToken = parser.nextToken();

                if (!JsonToken.START_OBJECT.equals(currentToken)) {
                    break;
                }

                data.add(parser.readValueAs(UserListDto.class));
            }
        } catch (IOException e) {
            // Read failures are rethrown unchecked so they can leave the mapping lambda and fail
            // the Mono.
            throw new UncheckedIOException(e);
        }

        return data;
    }
}
