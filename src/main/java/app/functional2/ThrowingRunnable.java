/*
 * Runnable-like action whose run method may throw any checked Exception.
 */
package app.functional2;

public interface ThrowingRunnable {
    void run() throws Exception;
}
