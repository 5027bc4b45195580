/*
 * Wraps one int value; MAX holds 255, the largest unsigned byte.
 */
package sollanex;

public final class ByteValue {

    public static final ByteValue MAX = new ByteValue(255);

    public final int value;

    public ByteValue(int value) {
        this.value = value;
    }
}
