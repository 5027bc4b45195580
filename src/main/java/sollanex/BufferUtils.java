package sollanex;

import java.nio.ByteBuffer;

/** Byte buffer helpers of the box writer. */
public final class BufferUtils {
    private BufferUtils() {
    }

    /** Copies the remaining bytes of from into to; from's position is left as it was. */
    public static void write(ByteBuffer to, ByteBuffer from) {
        to.put(from.duplicate());
    }
}
