/*
 * Looks up users in a remote user manager over HTTP and returns them as domain IUser objects.
 * Every lookup sends a request through the webClient inherited from BaseHttpService, maps each
 * UserDto answer with UserDtoMapper, and blocks until the answer arrives, so each public method is
 * synchronous. The name, login, telephone, email, device, account and token searches all post a
 * search DTO through findUser, which turns a 404 into an empty Optional. The two list lookups
 * stream the response body as data buffers, join them into one input stream, and parse the JSON
 * array with readData using the inherited objectMapper.
 */
package com.e1c.g5rt.usermanager.api.http.internal;

import com.e1c.g5rt.usermanager.api.IAccountServiceType;
import com.e1c.g5rt.usermanager.api.IUser;
import com.e1c.g5rt.usermanager.api.IUserManagerUserLocator;
import com.e1c.g5rt.usermanager.api.http.internal.dto.AccountServiceDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.AccountServiceTypeDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.EsiaAccountDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.FindUserByAccountDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.FindUserDto;
import com.e1c.g5rt.usermanager.api.http.internal.dto.UserDto;
import com.e1c.g5rt.usermanager.api.http.internal.mapper.AccountServiceMapper;
import com.e1c.g5rt.usermanager.api.http.internal.mapper.UserDtoMapper;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.core.io.buffer.DataBuffer;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;
import org.springframework.web.reactive.function.client.WebClient;
import org.springframework.web.reactive.function.client.WebClientResponseException;

import reactor.core.publisher.Mono;

/**
 * Registered as a Spring component under an explicit bean name, so it can be injected by that name
 * as the HTTP implementation of IUserManagerUserLocator.
 */
@Component("UserManager.Facade.Http.UserManagerHttpUserLocator")
final class UserManagerHttpUserLocator extends BaseHttpService implements IUserManagerUserLocator {

  /**
   * The list id fills the first path variable and the user id the second, following the order of
   * the uri template. retrieve() turns error statuses into WebClientResponseException, so a 404 is
   * caught by onErrorResume, while any other error status is thrown from block().
   */
  @Override
  public Optional<IUser> findById(UUID userId, UUID userListId) {
    // A not-found answer or a response without a body becomes an empty Optional. The body is mapped
    // to the domain user only when it is present.
    return webClient
      .get().uri("/v1/user-lists/{listId}/users/{userId}", userListId, userId)
      .retrieve()
      .toEntity(UserDto.class)
      .map(entity -> entity.getStatusCode() == HttpStatus.NOT_FOUND || !entity.hasBody()
         ? Optional.<IUser>empty()
         : Optional.of(UserDtoMapper.toDomain(Objects.requireNonNull(entity.getBody()))))
      .onErrorResume(WebClientResponseException.NotFound.class, e -> Mono.just(Optional.empty()))
      .block();
  }

  @Override
  public Optional<IUser> findByName(final String name, final UUID userListId) {
    // A name search covers only the one given list, wrapped as a single-element list; List.of
    // throws NullPointerException if userListId is null.
    final FindUserDto findUserDto = new FindUserDto(FindUserDto.FieldType.NAME, name, List.of(userListId));
    return findUser(findUserDto, "/v1/users/name");
  }

  @Override
  public Optional<IUser> findByLogin(final String login, final List<UUID> userListIds) {
    // The caller's list of user lists is passed unchanged, so a login search may span several
    // lists.
    final FindUserDto findUserDto = new FindUserDto(FindUserDto.FieldType.LOGIN, login, userListIds);
    return findUser(findUserDto, "/v1/users/login");
  }

  @Override
  public Optional<IUser> findByTelephone(final String telephone, final List<UUID> userListIds) {
    final FindUserDto findUserDto = new FindUserDto(FindUserDto.FieldType.TELEPHONE, telephone, userListIds);
    return findUser(findUserDto, "/v1/users/telephone");
  }

  @Override
  public Optional<IUser> findByEmail(final String email, final List<UUID> userListIds) {
    final FindUserDto findUserDto = new FindUserDto(FindUserDto.FieldType.EMAIL, email, userListIds);
    return findUser(findUserDto, "/v1/users/email");
  }

  @Override
  public Optional<IUser> findByDevice(final String deviceId, final List<UUID> userListIds) {
    final FindUserDto findUserDto = new FindUserDto(FindUserDto.FieldType.DEVICE, deviceId, userListIds);
    return findUser(findUserDto, "/v1/users/device");
  }

  @Override
  public Optional<IUser> findByAccount(final String accountId, final IAccountServiceType accountType, final List<UUID> userListIds) {
    // The account type goes through AccountServiceMapper into its DTO form. The id travels in a
    // FindUserByAccountDto rather than a FindUserDto, which findUser accepts because it takes any
    // Object as the body.
    final AccountServiceDto accountService = AccountServiceMapper.toDto(accountType);
    final FindUserByAccountDto findUserDto = new FindUserByAccountDto(accountId, accountService, userListIds);
    return findUser(findUserDto, "/v1/users/account");
  }

  @Override
  public Optional<IUser> findByEsiaAccount(final String esiaId, final String email, final String telephone, 
                                           final String snils, final String inn, final IAccountServiceType accountType,
                                           final UUID userListId) {
    // Only the service id is taken from accountType; the service type is hard-coded to Esia.
    // EsiaAccountDto stores any empty identifying string as null.
    final AccountServiceDto accountService = new AccountServiceDto(accountType.serviceId(), AccountServiceTypeDto.Esia);
    final EsiaAccountDto esiaAccount = new EsiaAccountDto(accountService, email, telephone, snils, inn, esiaId);
    return webClient.post()
            .uri("/v1/user-lists/{listId}/users/esia-account", userListId)
            .bodyValue(esiaAccount)
            .retrieve()
            .toEntity(UserDto.class)
            .map(entity -> {
              // A successful response with no body, such as a 204, gives an empty Optional.
              if (!entity.hasBody()) {
                return Optional.<IUser>empty();
              }
              return Optional.of(UserDtoMapper.toDomain(Objects.requireNonNull(entity.getBody())));
            })
            .onErrorResume(WebClientResponseException.class, e -> {
              // Unlike findUser, any 4xx status, not only 404, becomes an empty Optional. 5xx and
              // other errors are passed on and thrown from block().
              if (e.getStatusCode().is4xxClientError()) {
                return Mono.just(Optional.<IUser>empty());
              }
              return Mono.error(e);
            })
            .block();
  }

  @Override
  public Optional<IUser> findByAccessToken(String clientId, List<UUID> userListIds) {
    // The client id is sent as the search value in the TOKEN field.
    final FindUserDto findUserDto = new FindUserDto(FindUserDto.FieldType.TOKEN, clientId, userListIds);
    return findUser(findUserDto, "/v1/users/token");
  }

  @Override
  public List<IUser> findInUserList(final UUID userListId) {
    // Each DataBuffer becomes an InputStream that releases the buffer when closed. reduce chains
    // these pairwise into nested SequenceInputStreams, so readData sees the whole body as one
    // stream; three buffers a, b, c become Sequence(Sequence(a, b), c). An empty body emits no
    // buffers, so reduce completes empty and switchIfEmpty returns an empty list.
    return webClient
            .get().uri("/v1/user-lists/{listId}/users", userListId)
            .retrieve()
            .bodyToFlux(DataBuffer.class)
            .map(buf -> buf.asInputStream(true))
            .reduce(SequenceInputStream::new)
            .map(this::readData)
            .flatMap(dtos -> Mono.just(dtos.stream()
                    .map(UserDtoMapper::toDomain)
                    .collect(Collectors.toList())))
            .switchIfEmpty(Mono.just(List.of()))
            .block();
  }

  @Override
  public List<IUser> findAll() {
    // Requests the v2 users path, which takes no list id; the buffer joining, parsing and
    // empty-body handling are the same as in findInUserList.
    return webClient
            .get().uri("/v2/user-lists/users")
            .retrieve()
            .bodyToFlux(DataBuffer.class)
            .map(buf -> buf.asInputStream(true))
            .reduce(SequenceInputStream::new)
            .map(this::readData)
            .flatMap(dtos -> Mono.just(dtos.stream()
                    .map(UserDtoMapper::toDomain)
                    .collect(Collectors.toList())))
            .switchIfEmpty(Mono.just(List.of()))
            .block();
  }

  /**
   * Shared POST lookup for the FindUserDto and FindUserByAccountDto style searches. The uri
   * selects which field the server searches on. A not-found answer gives an empty Optional.
   */
  private Optional<IUser> findUser(Object dto, String uri) {
    // The client's codecs serialize the dto as the JSON request body. A 404 raised by retrieve()
    // is caught below, and any other error status is thrown from block().
    return webClient
            .post().uri(uri)
            .bodyValue(dto)
            .retrieve()
            .toEntity(UserDto.class)
            .map(entity -> entity.getStatusCode() == HttpStatus.NOT_FOUND || !entity.hasBody()
                    ? Optional.<IUser>empty()
                    : Optional.of(UserDtoMapper.toDomain(Objects.requireNonNull(entity.getBody()))))
            .onErrorResume(WebClientResponseException.NotFound.class, e -> Mono.just(Optional.empty()))
            .block();
  }

  // Reads a JSON array of users one object at a time.
  private List<UserDto> readData(final InputStream is) {
    final List<UserDto> data = new ArrayList<>();
    // The objectMapper codec is what lets readValueAs bind each object to UserDto. Jackson's
    // parser closes its source by default, so try-with-resources also closes the joined stream and
    // releases every buffer.
    try (final JsonParser parser = new JsonFactory().setCodec(objectMapper).createParser(is)) {
      JsonToken token = parser.nextToken();
      // An input with no token at all is rejected rather than read as an empty list.
      if (token == null) {
        throw new IllegalStateException("no token present");
      }
      if (!JsonToken.START_ARRAY.equals(token)) {
        throw new IllegalStateException("invalid array token");
      }
      // Each pass reads one object. For [{...},{...}] two DTOs are added, then the next token is
      // END_ARRAY and the loop stops; any token other than START_OBJECT, including null at end of
      // input, ends the read and returns what was collected.
      while (true) {
        token = parser.nextToken();
        if (!JsonToken.START_OBJECT.equals(token)) {
          break;
        }
        data.add(parser.readValueAs(UserDto.class));
      }

      return data;
    } catch (IOException e) {
      // Rethrown unchecked because this runs inside a Reactor map function, which cannot throw
      // checked exceptions.
      throw new UncheckedIOException(e);
    }
  }
}
