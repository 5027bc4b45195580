package app.queue;

import io.reactivex.rxjava3.core.Observable;

/**
 * Provides an {@link Observable} source.
 *
 * @param <T> type of {@link Observable}
 */
public interface Provider<T> {

    /**
     * Returns the {@link Observable}.
     *
     * @return the {@link Observable}
     */
    Observable<T> provide();
}
