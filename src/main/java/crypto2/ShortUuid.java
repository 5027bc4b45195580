package crypto2;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Creates random identifiers that are 22 characters in length. The bytes of a random UUID
 * plus one extra byte are encoded as URL-safe Base64 without padding or line breaks.
 */
public final class ShortUuid {
    /**
     * High nibble forced into the first byte; bits in the low nibble are ignored by the OR.
     */
    public static final byte VERSION_BITS = Byte.parseByte("01110000", 2);
    public static final byte LOW_NIBBLE_MASK = Byte.parseByte("00001111", 2);
    public static String randomShortUuid() {
        UUID uuid = UUID.randomUUID();

        // 17 bytes: 16 from the UUID plus one slot for a copy of the original first byte.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        byte[] bytes = buffer.array();
        // get first byte of it
        byte firstByte = bytes[0];
        // strip higher nibble
        firstByte = (byte) (firstByte & LOW_NIBBLE_MASK);
        int versionNibble = VERSION_BITS; // 0111 0000
        // The high nibble becomes 0111, so the first encoded character is always c, d, e or f.
        firstByte = (byte) (firstByte | versionNibble);

        // copy of the first byte to the 17th
        bytes[16] = bytes[0];

        // replace first byte with new value
        bytes[0] = firstByte;

        // keep only the first 22 characters
        String shortUuid = new String(Base64.encode(bytes, 11), Charset.defaultCharset());
        // Flags 11 are URL_SAFE, NO_WRAP and NO_PADDING. 17 bytes encode to 23 characters; the
        // dropped last one holds only the low nibble of bytes[16], which bytes[0] still keeps, so
        // all 128 UUID bits remain.
        shortUuid = shortUuid.substring(0, 22);

        return shortUuid;
    }
}
