package ck;

import java.util.Arrays;

/**
 * A byte string of the payment engine (tags, values, APDU data) with hex conversion.
 */
public final class BinaryNumber {

    public static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    public byte[] bytes;

    public BinaryNumber(int length) {
        this.bytes = new byte[length];
    }

    public BinaryNumber(byte[] source, int length) {
        this.bytes = Arrays.copyOf(source, length);
    }

    public BinaryNumber(byte value) {
        this.bytes = new byte[]{value};
    }

    /** Two bytes, high byte first (a status word such as 0x9000). */
    public BinaryNumber(char value) {
        this.bytes = new byte[]{(byte) (value >> 8), (byte) value};
    }

    public BinaryNumber(String hex) {
        int len = hex.length() / 2;
        this.bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            this.bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
    }

    public static BinaryNumber of(byte[] source) {
        return new BinaryNumber(source, source.length);
    }

    public static BinaryNumber fromBytes(byte[] source) {
        return of(source);
    }

    public static BinaryNumber copyOf(BinaryNumber source) {
        return of(source.bytes);
    }

    public int length() {
        return bytes.length;
    }

    /** Keeps the value and changes the length: leading zero bytes are added or dropped. */
    public void resize(int length) {
        byte[] out = new byte[length];
        int n = Math.min(length, bytes.length);
        System.arraycopy(bytes, bytes.length - n, out, length - n, n);
        bytes = out;
    }

    /** The value as hex text, for the engine's logs. */
    /** Adds the given bytes after the current ones. */
    public void append(byte[] more) {
        int start = bytes.length;
        bytes = Arrays.copyOf(bytes, start + more.length);
        System.arraycopy(more, 0, bytes, start, more.length);
    }

    public boolean isEmpty() {
        return bytes.length == 0;
    }

    /** Same bytes as the other value. */
    public boolean matches(BinaryNumber other) {
        return other != null && Arrays.equals(bytes, other.bytes);
    }

    public String toDisplayString() {
        return toHexString();
    }

    public String toHexString() {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = HEX_CHARS[bytes[i] >>> 4 & 0xf];
            out[2 * i + 1] = HEX_CHARS[bytes[i] & 0xf];
        }
        return new String(out);
    }

    /** The bytes read as text (one character per byte), e.g. 0x4142 gives "AB". */
    public String toPlainString() {
        return new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BinaryNumber && Arrays.equals(bytes, ((BinaryNumber) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return toHexString();
    }
}
