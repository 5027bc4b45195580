package app.queue;

import io.reactivex.rxjava3.core.Single;

/**
 * Provides a {@link Single} source.
 *
 * @param <T> type of {@link Single}
 */
public interface SourceProvider<T> {

    /**
     * Returns the {@link Single}.
     *
     * @return the {@link Single}
     */
    Single<T> provideSource();
}
