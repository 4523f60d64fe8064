package com.e1c.g5rt.bytes;

import java.util.Base64;

/**
 * Stand-in for the byte string of the module com.e1c.g5rt.bytes, which can't be had: immutable bytes
 * read from and written to Base64 text.
 */
public final class ByteString {

    private final byte[] bytes;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Throws IllegalArgumentException when the text is not Base64.
     */
    public static ByteString copyFromBase64String(String base64) {
        return new ByteString(Base64.getDecoder().decode(base64));
    }

    public String toBase64String() {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
