/**
 * Stand-in for the module com.e1c.g5rt.usermanager.webflux.support, which can't be had: the error
 * body of the user-manager server.
 */
module com.e1c.g5rt.usermanager.webflux.support {
    requires com.fasterxml.jackson.annotation;

    exports com.e1c.g5rt.usermanager.webflux.support.failures.mapping;
    opens com.e1c.g5rt.usermanager.webflux.support.failures.mapping to com.fasterxml.jackson.databind;
}
