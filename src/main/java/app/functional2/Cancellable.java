/*
 * Single-method callback for cancelling, allowed to throw any checked exception.
 */
package app.functional2;

public interface Cancellable {
    void cancel() throws Exception;
}
