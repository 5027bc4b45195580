/*
 * Two-argument function returning a result; apply may throw any checked Exception.
 */
package app.functional2;

public interface ThrowingBiFunction<T1, T2, R> {
    R apply(T1 arg1, T2 arg2) throws Exception;
}
