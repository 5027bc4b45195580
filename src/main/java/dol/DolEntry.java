package dol;

import java.util.Arrays;

/**
 * One entry of a data object list (PDOL/UDOL): a tag and the length of the value asked for. Two
 * entries are equal when tag and length are.
 */
public final class DolEntry {

    public final byte[] tag;
    public final byte length;

    public DolEntry(byte[] tag, byte length) {
        this.tag = tag;
        this.length = length;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DolEntry)) {
            return false;
        }
        DolEntry other = (DolEntry) o;
        return length == other.length && Arrays.equals(tag, other.tag);
    }

    @Override
    public int hashCode() {
        return 31 * Arrays.hashCode(tag) + length;
    }
}
