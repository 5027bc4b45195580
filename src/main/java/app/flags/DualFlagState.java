/*
 * Immutable pair of booleans, set once in the constructor and read through public final fields.
 */
package app.flags;

public final class DualFlagState {
    public final boolean firstFlag;
    public final boolean secondFlag;

    public DualFlagState(boolean firstFlag, boolean secondFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }
}
