/*
 * Builds, encodes and parses BER-TLV objects. The constructors check the tag and value, and the
 * list form first joins its children's encodings. getBytes writes the tag, length and value back
 * out. parseOne reads one object at a cursor held in a one-element array; parseBytes uses it once,
 * and parseMultipleTlvsFromBytes repeats it until the data ends.
 */
package com.sylatix.mchipengine.ellatec;

import ck.BinaryNumber;

import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidLengthException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidTagException;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One BER-TLV data object (EMV): a tag of one or more bytes, a length and a value.
 */
public final class TlvObject {

    private final BinaryNumber mTag;
    private final BinaryNumber mValue;

    public TlvObject(BinaryNumber tag, BinaryNumber value)
            throws InvalidInputException, InvalidLengthException, InvalidTagException {
        if (tag == null || value == null) {
            throw new InvalidInputException("Null input: tag or value");
        }
        if (tag.bytes.length == 0) {
            throw new InvalidTagException("Empty tag");
        }
        // The 0xFFFF cap keeps every length within the two bytes after 0x82, the longest form
        // getBytes writes.
        if (value.bytes.length > 0xFFFF) {
            throw new InvalidLengthException("Value too long: " + value.bytes.length);
        }
        this.mTag = tag;
        this.mValue = value;
    }

    /** A constructed data object (a template): its value is the given objects one after another. */
    public TlvObject(BinaryNumber tag, List<TlvObject> children)
            throws InvalidInputException, InvalidLengthException, InvalidTagException {
        this(tag, concatenate(children));
    }

    private static BinaryNumber concatenate(List<TlvObject> children) throws InvalidInputException {
        if (children == null) {
            throw new InvalidInputException("Null input: children");
        }
        BinaryNumber value = new BinaryNumber(0);
        for (TlvObject child : children) {
            // Each child adds its full tag-length-value encoding, in list order.
            value.append(child.getBytes());
        }
        return value;
    }

    public BinaryNumber getTag() {
        return mTag;
    }

    public BinaryNumber getValue() {
        return mValue;
    }

    /** Tag, length (short or long form) and value. */
    public byte[] getBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(mTag.bytes, 0, mTag.bytes.length);
        int length = mValue.bytes.length;
        // E.g. 300 bytes (0x012C) encode as 82 01 2C, 200 bytes as 81 C8 and 5 bytes as 05.
        // Lengths from 0x80 up need the long form, since a first length byte with bit 8 set
        // announces a count of length bytes.
        if (length > 0xFF) {
            out.write(0x82);
            out.write(length >> 8);
            out.write(length & 0xFF);
        } else if (length > 0x7F) {
            out.write(0x81);
            out.write(length);
        } else {
            out.write(length);
        }
        out.write(mValue.bytes, 0, length);
        return out.toByteArray();
    }

    /** The first TLV in the bytes. */
    public static TlvObject parseBytes(byte[] data)
            throws InvalidInputException, InvalidLengthException, InvalidTagException {
        if (data == null) {
            throw new InvalidInputException("Null input: data");
        }
        // Bytes after the first object are ignored, and empty data throws InvalidTagException.
        int[] offset = {0};
        return parseOne(data, offset);
    }

    /** Every TLV from the offset to the end, by tag, in order. */
    public static LinkedHashMap<BinaryNumber, TlvObject> parseMultipleTlvsFromBytes(BinaryNumber data, int offset)
            throws InvalidInputException, InvalidLengthException, InvalidTagException {
        if (data == null) {
            throw new InvalidInputException("Null input: data");
        }
        LinkedHashMap<BinaryNumber, TlvObject> tlvs = new LinkedHashMap<>();
        // The array lets parseOne advance this cursor, so each round starts where the last object
        // ended; an offset at or past the end returns an empty map.
        int[] position = {offset};
        while (position[0] < data.bytes.length) {
            TlvObject tlv = parseOne(data.bytes, position);
            tlvs.put(tlv.getTag(), tlv);
        }
        return tlvs;
    }

    private static TlvObject parseOne(byte[] data, int[] position)
            throws InvalidInputException, InvalidLengthException, InvalidTagException {
        int start = position[0];
        int i = start;
        if (i >= data.length) {
            throw new InvalidTagException("No tag at " + i);
        }
        // A tag whose low five bits are all set continues while the next byte has bit 8 set.
        if ((data[i++] & 0x1F) == 0x1F) {
            while (i < data.length && (data[i] & 0x80) != 0) {
                i++;
            }
            i++;
        }
        // A tag with no byte after it is rejected before any length is read.
        if (i >= data.length) {
            throw new InvalidLengthException("No length at " + i);
        }
        BinaryNumber tag = new BinaryNumber(java.util.Arrays.copyOfRange(data, start, i), i - start);
        int length = data[i++] & 0xFF;
        // For 81 C8 the count is 1 and the length 200; a first byte of 0x80 or less is itself the
        // length.
        if (length > 0x80) {
            int count = length & 0x7F;
            length = 0;
            for (int k = 0; k < count; k++) {
                if (i >= data.length) {
                    throw new InvalidLengthException("Truncated length");
                }
                // Each further byte shifts in below the earlier ones, so 01 2C gives 300.
                length = (length << 8) | (data[i++] & 0xFF);
            }
        }
        // The value must fit in the bytes left. The cursor moves only after every check passes, so
        // a failure leaves it at the object's start.
        if (i + length > data.length) {
            throw new InvalidLengthException("Value longer than data: " + length);
        }
        BinaryNumber value = new BinaryNumber(java.util.Arrays.copyOfRange(data, i, i + length), length);
        position[0] = i + length;
        return new TlvObject(tag, value);
    }
}
