package app.queue;

import java.util.concurrent.Callable;

/**
 * A {@link Callable} whose {@link #call()} declares no checked exceptions.
 *
 * @param <T> type of {@link Callable}
 */
public interface Task2<T> extends Callable<T> {

    /**
     * Returns the result.
     *
     * @return the result
     */
    @Override
    T call();
}
