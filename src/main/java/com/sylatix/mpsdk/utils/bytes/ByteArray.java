/*
 * Wraps one mutable byte array for keys and other binary values. The factories either copy their
 * input or decode hex into a new array, so each object starts with an array of its own. getBytes
 * hands out that internal array without copying, so writes through it, and a later clear, are seen
 * by everyone holding it. append replaces the internal array, after which earlier getBytes results
 * no longer track the object.
 */
package com.sylatix.mpsdk.utils.bytes;

import java.util.Arrays;

/**
 * A byte string of the SDK (keys, cryptograms, APDU data) with hex conversion and wiping.
 */
public final class ByteArray {

    /**
     * Not final because append swaps in a longer array.
     */
    private byte[] mData;

    private ByteArray(byte[] data) {
        this.mData = data;
    }

    public static ByteArray of(byte[] data) {
        // Null becomes an empty array. Otherwise the input is copied, so later changes to the
        // caller's array do not reach this object.
        return new ByteArray(data == null ? new byte[0] : Arrays.copyOf(data, data.length));
    }

    public static ByteArray of(String hex) {
        // Null gives an empty array. A trailing odd digit is dropped by the decoder, so "ABC"
        // gives the single byte 0xAB.
        return new ByteArray(hex == null ? new byte[0] : ByteArrayUtils.hexStringToByteArray(hex));
    }

    public static ByteArray of(ByteArray other) {
        // Copies the other object's content. other must not be null.
        return of(other.mData);
    }

    /** Two bytes, high byte first (a status word such as 0x6985). */
    public static ByteArray of(char value) {
        // For 0x6985 the bytes are 0x69 then 0x85. A char is 16 bits, so the result is always two
        // bytes.
        return new ByteArray(new byte[]{(byte) (value >> 8), (byte) value});
    }

    /** One byte. */
    public static ByteArray of(byte value) {
        return new ByteArray(new byte[]{value});
    }

    /** A zero-filled byte string of the given length. */
    public static ByteArray get(int length) {
        return new ByteArray(new byte[length]);
    }

    public byte[] getBytes() {
        // Returns the internal array itself, not a copy.
        return mData;
    }

    public byte getByte(int index) {
        return mData[index];
    }

    public void setByte(int index, byte value) {
        mData[index] = value;
    }

    public void fill(byte value) {
        Arrays.fill(mData, value);
    }

    /** Copies bytes in at offset. */
    public void setBytes(int offset, byte[] bytes) {
        // Writes in place and never grows the array. Bytes that run past the end throw an
        // index-out-of-bounds exception.
        System.arraycopy(bytes, 0, mData, offset, bytes.length);
    }

    public int getLength() {
        return mData.length;
    }

    public boolean isEmpty() {
        return mData.length == 0;
    }

    public ByteArray append(ByteArray other) {
        // Appending 2 bytes to 3 builds a new 5-byte array, with the other's bytes at offset 3.
        byte[] out = Arrays.copyOf(mData, mData.length + other.mData.length);
        System.arraycopy(other.mData, 0, out, mData.length, other.mData.length);
        mData = out;
        return this;
    }

    public ByteArray copyOfRange(int from, int to) {
        return new ByteArray(Arrays.copyOfRange(mData, from, to));
    }

    public String toHexString() {
        return ByteArrayUtils.byteArrayToHexString(mData);
    }

    public String toUtf8String() {
        return new String(mData, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Zeroes the content. */
    public void clear() {
        // The length stays the same; only the content becomes zero.
        Arrays.fill(mData, (byte) 0);
    }

    public static void wipe(ByteArray data) {
        if (data != null) {
            data.clear();
        }
    }

    public boolean isEqual(ByteArray other) {
        // Compares content just like equals, but takes a ByteArray argument.
        return other != null && Arrays.equals(mData, other.mData);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteArray && Arrays.equals(mData, ((ByteArray) o).mData);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(mData);
    }

    @Override
    public String toString() {
        // Prints the full content as hex, so logging an object writes out all of its bytes.
        return toHexString();
    }
}
