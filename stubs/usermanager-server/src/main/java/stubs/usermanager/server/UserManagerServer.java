package stubs.usermanager.server;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Stand-in for the user-manager REST server, which can't be had: it answers the requests of the
 * HTTP client module from memory, keeping user lists and users as the JSON that the client sends.
 * Every request must carry Basic credentials equal to the server's user and password, else 401.
 * Errors are JSON {"message": ..., "cause": ...}; a lookup that finds nothing answers 404. ESIA
 * signing uses an RSA key pair made at start.
 */
public final class UserManagerServer {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern ID = Pattern.compile("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}");
    private static final String USERS_PATH = "/v1/users/";
    /**
     * The user fields that the lookups by name, login, telephone and email compare.
     */
    private static final Map<String, String> USER_FIELDS =
        Map.of("name", "presentation", "login", "login", "telephone", "phone", "email", "email");
    /**
     * The arrays of a user whose items' ids the lookups by device and token compare.
     */
    private static final Map<String, String> USER_ITEMS = Map.of("device", "devices", "token", "access-tokens");

    private final HttpServer server;
    private final String credentials;
    private final KeyPair esiaKeys;
    private final Map<String, ObjectNode> lists = new LinkedHashMap<>();
    private final Map<String, ObjectNode> users = new LinkedHashMap<>();

    private UserManagerServer(HttpServer server, String user, String password) throws GeneralSecurityException {
        this.server = server;
        this.credentials = "Basic " + Base64.getEncoder()
            .encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        this.esiaKeys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        server.createContext("/", this::handle);
    }

    /**
     * Starts a server on the address; port 0 takes a free port.
     */
    public static UserManagerServer start(InetSocketAddress address, String user, String password)
        throws IOException, GeneralSecurityException {

        UserManagerServer userManagerServer = new UserManagerServer(HttpServer.create(address, 0), user, password);
        userManagerServer.server.start();
        return userManagerServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Arguments: the port on 127.0.0.1, the user and the password. The server runs until the process
     * ends.
     */
    public static void main(String[] args) throws IOException, GeneralSecurityException {
        UserManagerServer userManagerServer = start(
            new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), args[1], args[2]);
        System.out.println("User-manager stand-in server on http://127.0.0.1:" + userManagerServer.port());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = credentials.equals(exchange.getRequestHeaders().getFirst("Authorization"))
                ? route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    JSON.readTree(exchange.getRequestBody()))
                : error(401, "Wrong user or password", null);
        } catch (JsonProcessingException e) {
            reply = error(400, "Unreadable JSON: " + e.getOriginalMessage(), null);
        } catch (RuntimeException | GeneralSecurityException e) {
            reply = error(500, e.toString(), null);
        }
        byte[] bytes = reply.body() == null ? null : JSON.writeValueAsBytes(reply.body());
        if (bytes != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(reply.status(), bytes == null ? -1 : bytes.length);
        if (bytes != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /**
     * Chooses the request by its method and its path with each id replaced by {}; the ids are
     * passed on in their order.
     */
    private Reply route(String method, String path, JsonNode body) throws IOException, GeneralSecurityException {
        Matcher idMatcher = ID.matcher(path);
        List<String> ids = new ArrayList<>();
        while (idMatcher.find()) {
            ids.add(idMatcher.group());
        }
        switch (method + " " + idMatcher.replaceAll("{}")) {
            case "POST /v1/user-lists":
                return registerList(body);
            case "PUT /v2/user-lists/{}":
                return updateList(ids.get(0), body);
            case "DELETE /v1/user-lists/{}":
                return deleteList(ids.get(0));
            case "GET /v1/user-lists/{}":
                return lists.containsKey(ids.get(0)) ? ok(lists.get(ids.get(0))) : unknownList(404, ids.get(0));
            case "POST /v2/user-lists/search":
                return ok(array(lists.values().stream().filter(listSearch(body.path("search-request")))));
            case "GET /v1/user-lists":
                return ok(array(lists.values().stream()));
            case "POST /v1/user-lists/{}/users":
                return registerUser(ids.get(0), body);
            case "PUT /v2/user-lists/{}/users/{}":
                return updateUser(ids.get(0), ids.get(1), body);
            case "DELETE /v1/user-lists/{}/users/{}":
                return deleteUser(ids.get(0), ids.get(1));
            case "POST /v2/user-lists/{}/users/{}/local-account/password":
                return checkPassword(ids.get(0), body.path("password").asText());
            case "GET /v1/user-lists/{}/users/{}":
                return first(usersOf(ids.get(0)).filter(user -> user.path("id").asText().equals(ids.get(1))));
            case "POST /v1/users/name", "POST /v1/users/login", "POST /v1/users/telephone", "POST /v1/users/email",
                "POST /v1/users/device", "POST /v1/users/token":
                return first(usersIn(body.path("user-lists"))
                    .filter(userLookup(path.substring(USERS_PATH.length()), body.path("value"))));
            case "POST /v1/users/account":
                return first(usersIn(body.path("user-lists")).filter(user -> items(user.path("accounts"))
                    .anyMatch(account -> account.path("id").equals(body.path("id"))
                        && account.path("account-service").equals(body.path("account-service")))));
            case "POST /v1/user-lists/{}/users/esia-account":
                return findByEsiaAccount(ids.get(0), body);
            case "GET /v1/user-lists/{}/users":
                return ok(array(usersOf(ids.get(0)).map(this::withList)));
            case "GET /v2/user-lists/users":
                return ok(array(users.values().stream().map(this::withList)));
            case "POST /v1/esia/sign":
                return sign(body);
            default:
                return error(404, "No such resource: " + method + " " + path, null);
        }
    }

    private Reply registerList(JsonNode list) {
        String id = list.path("id").asText();
        return lists.containsKey(id) ? error(409, "User list " + id + " already exists", "user-list-exists")
            : storeList(id, list);
    }

    private Reply updateList(String id, JsonNode list) {
        return lists.containsKey(id) ? storeList(id, list) : unknownList(404, id);
    }

    /**
     * Stores the list under the id, unless its presentation is empty.
     */
    private Reply storeList(String id, JsonNode list) {
        if (list.path("presentation").asText("").isEmpty()) {
            return error(400, "The presentation of a user list must not be empty", "empty-presentation");
        }
        lists.put(id, (ObjectNode) list);
        return ok(list);
    }

    /**
     * The users of the list go with it.
     */
    private Reply deleteList(String id) {
        if (lists.remove(id) == null) {
            return unknownList(404, id);
        }
        users.values().removeIf(user -> listOf(user).equals(id));
        return ok(null);
    }

    private Reply registerUser(String listId, JsonNode user) {
        if (!lists.containsKey(listId)) {
            return unknownList(400, listId);
        }
        String id = user.path("id").asText();
        if (users.containsKey(id) || loginTaken(listId, user)) {
            return error(409, "User " + id + " or its login already exists", "user-exists");
        }
        users.put(id, (ObjectNode) user);
        return ok(withList(user));
    }

    private Reply updateUser(String listId, String id, JsonNode user) {
        if (!listId.equals(listOf(users.get(id)))) {
            return unknownUser(id);
        }
        if (loginTaken(listId, user)) {
            return error(400, "The login is used by another user of the list", "login-taken");
        }
        users.put(id, (ObjectNode) user);
        return ok(withList(user));
    }

    private Reply deleteUser(String listId, String id) {
        if (!listId.equals(listOf(users.get(id)))) {
            return unknownUser(id);
        }
        users.remove(id);
        return ok(null);
    }

    /**
     * Only a list with its password policy enabled checks the password.
     */
    private Reply checkPassword(String listId, String password) {
        ObjectNode list = lists.get(listId);
        if (list == null) {
            return unknownList(404, listId);
        }
        String brokenRule = list.path("password-policy-enabled").asBoolean()
            ? brokenRule(list.path("password-policy"), password) : null;
        return brokenRule == null ? ok(null)
            : error(400, "The password breaks the rule " + brokenRule + " of the password policy", brokenRule);
    }

    /**
     * The first rule of the policy that the password breaks, or null.
     */
    private static String brokenRule(JsonNode policy, String password) {
        int maxLength = policy.path("max-length").asInt();
        String symbols = policy.path("must-contain-symbol").asText("");
        String alphabet = policy.path("allowed-alphabet").asText("");
        if (password.length() < policy.path("min-length").asInt()) {
            return "min-length";
        } else if (maxLength > 0 && password.length() > maxLength) {
            return "max-length";
        } else if (policy.path("must-contain-upper-case").asBoolean()
            && password.chars().noneMatch(Character::isUpperCase)) {
            return "must-contain-upper-case";
        } else if (policy.path("must-contain-lower-case").asBoolean()
            && password.chars().noneMatch(Character::isLowerCase)) {
            return "must-contain-lower-case";
        } else if (policy.path("must-contain-digit").asBoolean() && password.chars().noneMatch(Character::isDigit)) {
            return "must-contain-digit";
        } else if (!symbols.isEmpty() && password.chars().noneMatch(c -> symbols.indexOf(c) >= 0)) {
            return "must-contain-symbol";
        } else if (!alphabet.isEmpty() && password.chars().anyMatch(c -> alphabet.indexOf(c) < 0)) {
            return "allowed-alphabet";
        }
        return null;
    }

    private Reply findByEsiaAccount(String listId, JsonNode esiaAccount) {
        if (!lists.containsKey(listId)) {
            return unknownList(404, listId);
        }
        return first(usersOf(listId).filter(user -> {
            JsonNode account = user.path("esia-account");
            return account.path("esia-id").equals(esiaAccount.path("esia-id")) && account.path("account-service")
                .path("id").equals(esiaAccount.path("account-service").path("id"));
        }));
    }

    /**
     * The list must have an enabled account service of type Esia with the requested service id.
     */
    private Reply sign(JsonNode request) throws IOException, GeneralSecurityException {
        JsonNode serviceId = request.path("account-service").path("id");
        ObjectNode list = lists.get(request.path("user-list-id").asText());
        if (list == null || items(list.path("account-services-settings")).noneMatch(settings ->
            settings.path("enabled").asBoolean(true)
                && settings.path("account-service").path("account-service-type").asText().equals("Esia")
                && settings.path("account-service").path("id").equals(serviceId))) {
            return error(400, "No enabled ESIA service " + serviceId.asText() + " in user list "
                + request.path("user-list-id").asText(), null);
        }
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(esiaKeys.getPrivate());
        signature.update(request.path("data").binaryValue());
        return ok(JSON.createObjectNode().put("data", signature.sign()));
    }

    private static Predicate<ObjectNode> listSearch(JsonNode request) {
        JsonNode value = request.path("search-value");
        return "IDS".equals(request.path("search-field").asText())
            ? list -> items(value).anyMatch(list.path("id")::equals)
            : list -> list.path("presentation").equals(value);
    }

    private static Predicate<ObjectNode> userLookup(String field, JsonNode value) {
        return USER_FIELDS.containsKey(field)
            ? user -> user.path(USER_FIELDS.get(field)).equals(value)
            : user -> items(user.path(USER_ITEMS.get(field))).anyMatch(item -> item.path("id").equals(value));
    }

    /**
     * Another user of the list has the login of this one.
     */
    private boolean loginTaken(String listId, JsonNode user) {
        JsonNode login = user.path("login");
        return login.isTextual() && usersOf(listId).anyMatch(other ->
            other.path("login").equals(login) && !other.path("id").equals(user.path("id")));
    }

    private Stream<ObjectNode> usersOf(String listId) {
        return users.values().stream().filter(user -> listOf(user).equals(listId));
    }

    private Stream<ObjectNode> usersIn(JsonNode listIds) {
        return users.values().stream()
            .filter(user -> items(listIds).anyMatch(user.path("user-list").path("id")::equals));
    }

    private static String listOf(JsonNode user) {
        return user == null ? null : user.path("user-list").path("id").asText();
    }

    /**
     * The user as it is sent: with its list as the list is now.
     */
    private ObjectNode withList(JsonNode user) {
        return user.<ObjectNode>deepCopy().set("user-list", lists.get(listOf(user)));
    }

    private Reply first(Stream<ObjectNode> found) {
        return found.findFirst().map(user -> ok(withList(user))).orElse(error(404, "No user matches", "unknown-user"));
    }

    private static Stream<JsonNode> items(JsonNode array) {
        return StreamSupport.stream(array.spliterator(), false);
    }

    private static ArrayNode array(Stream<? extends JsonNode> items) {
        ArrayNode array = JSON.createArrayNode();
        items.forEach(array::add);
        return array;
    }

    private static Reply ok(JsonNode body) {
        return new Reply(200, body);
    }

    private static Reply unknownList(int status, String id) {
        return error(status, "No user list " + id, "unknown-user-list");
    }

    private static Reply unknownUser(String id) {
        return error(404, "No user " + id, "unknown-user");
    }

    /**
     * The cause is left out when it is null.
     */
    private static Reply error(int status, String message, String cause) {
        ObjectNode body = JSON.createObjectNode().put("message", message);
        if (cause != null) {
            body.put("cause", cause);
        }
        return new Reply(status, body);
    }

    /**
     * A status and a JSON body; a null body sends none.
     */
    private record Reply(int status, JsonNode body) {
    }
}
