/**
 * Stand-in for the module com.e1c.g5rt.usermanager.api, which can't be had: the user manager's domain
 * API, with only the members that the HTTP client module calls or implements.
 */
module com.e1c.g5rt.usermanager.api {
    requires transitive org.threeten.bp;
    requires transitive com.e1c.g5rt.utils.crypto;
    requires transitive com.e1c.g5rt.bytes;

    exports com.e1c.g5rt.usermanager.api;
    exports com.e1c.g5rt.usermanager.api.adapter;
}
