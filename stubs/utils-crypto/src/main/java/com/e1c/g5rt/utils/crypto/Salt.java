package com.e1c.g5rt.utils.crypto;

import java.util.HexFormat;

/**
 * Stand-in for the salt of the module com.e1c.g5rt.utils.crypto, which can't be had: random bytes
 * whose text form is hexadecimal.
 */
public final class Salt {

    private final byte[] bytes;

    private Salt(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Throws IllegalArgumentException when the text is not hexadecimal.
     */
    public static Salt fromString(String hex) {
        return new Salt(HexFormat.of().parseHex(hex));
    }

    @Override
    public String toString() {
        return HexFormat.of().formatHex(bytes);
    }
}
