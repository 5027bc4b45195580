/*
 * Implemented by components that can reset the state they hold locally.
 */
package app.wallet;

public interface LocalStateResettable {
    void resetLocal();
}
