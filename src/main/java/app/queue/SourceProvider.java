package app.queue;

import reactive.Single;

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
