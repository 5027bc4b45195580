package app.bytes;

import java.util.Arrays;

import ck.BinaryNumber;

/** Zeroes sensitive bytes in place; null is left alone. */
public final class ByteWiper {

    private ByteWiper() {
    }

    public static void wipe(byte[] bytes) {
        if (bytes != null) {
            Arrays.fill(bytes, (byte) 0);
        }
    }

    public static void wipe(BinaryNumber number) {
        if (number != null) {
            wipe(number.bytes);
        }
    }
}
