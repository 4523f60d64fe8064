/**
 * Stand-in for the module com.e1c.g5rt.bytes, which can't be had: an immutable byte string.
 */
module com.e1c.g5rt.bytes {
    exports com.e1c.g5rt.bytes;
}
