/*
 * Immutable holder for two ints, stored as first and second in constructor order.
 */
package pair;

public final class IntPair {
    public final int first;
    public final int second;

    public IntPair(int left, int right){
        this.first = left;
        this.second = right;

    }
}
