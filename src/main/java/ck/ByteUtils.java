package ck;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Byte helpers of the payment engine.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** Big-endian unsigned value of up to eight bytes. */
    public static long toLong(byte[] value) {
        long result = 0;
        for (byte b : value) {
            result = (result << 8) | (b & 0xff);
        }
        return result;
    }

    public static BinaryNumber concatenate(List<byte[]> parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return BinaryNumber.of(out.toByteArray());
    }
}
