/**
 * Declares the module's dependencies, re-exporting the transitive ones to its readers, and exports
 * only the public facade package. The internal packages are opened, not exported, so Spring can
 * create beans and inject private fields reflectively and Jackson can bind DTOs.
 */
module com.e1c.g5rt.usermanager.api.http {
    requires transitive com.e1c.annotations;
    requires transitive com.e1c.g5rt.utils.crypto;
    requires transitive com.e1c.g5rt.utils.common;
    requires transitive com.e1c.g5i18n;
    requires transitive com.e1c.g5rt.bytes;

    requires com.e1c.g5rt.usermanager.api;
    requires com.e1c.g5rt.usermanager.espi;
    requires com.e1c.g5rt.usermanager.webflux.support;

    requires com.google.common;
    requires spring.context;
    requires spring.beans;
    requires spring.web;
    requires spring.webflux;
    requires spring.boot.autoconfigure;
    requires spring.boot;
    requires spring.core;
    requires reactor.core;

    // jackson behavior
    requires com.fasterxml.jackson.core;
    requires com.fasterxml.jackson.databind;
    requires com.fasterxml.jackson.annotation;

    opens com.e1c.g5rt.usermanager.api.http to spring.beans, spring.context, spring.core;
    opens com.e1c.g5rt.usermanager.api.http.internal to spring.beans, spring.context, spring.core, com.e1c.g5i18n,
        com.fasterxml.jackson.databind, spring.webflux;
    // Only Jackson needs reflective access to the DTOs, so this package is opened to it alone.
    opens com.e1c.g5rt.usermanager.api.http.internal.dto to com.fasterxml.jackson.databind;

    exports com.e1c.g5rt.usermanager.api.http;
}
