/**
 * Stand-in for the module com.e1c.g5rt.utils.crypto, which can't be had: hashes and salts kept as
 * hexadecimal text.
 */
module com.e1c.g5rt.utils.crypto {
    exports com.e1c.g5rt.utils.crypto;
}
