package app.functional2;

/**
 * Consumer whose accept may throw any checked exception to callers.
 */
public interface ThrowingConsumer<T> {
    void accept(T value) throws Exception;
}
