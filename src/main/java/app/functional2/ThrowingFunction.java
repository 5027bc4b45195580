/*
 * One-argument function whose apply may throw any checked Exception.
 */
package app.functional2;

public interface ThrowingFunction<T, R> {
    R apply(T value) throws Exception;
}
