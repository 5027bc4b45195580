package app.queue;

/**
 * A {@link Queue2} with an additional operation on {@code int} values.
 *
 * @param <T> Value type.
 */
public interface IntTransform<T> extends Queue2<T> {

    /**
     * Applies this operation to the given {@code int} value.
     *
     * @param item the input value
     * @return the resulting {@code int} value
     */
    int apply(int item);
}
