/*
 * Immutable holder for a single boolean. Both constructors store only that boolean.
 */
package app.transition;

public final class FlagHolder {

    public final boolean value;

    public FlagHolder(boolean originalValue) {
        this.value = originalValue;
    }

    public FlagHolder(boolean originalValue, int flags) {
        this.value = originalValue;
    }
}
