package app.queue;

import reactive.streams.Subscription;

/**
 * An interface which combines an {@link Subscription} with an {@link IntTransform}.
 *
 * @param <T> Value type.
 */
public interface ExtendedIntTransform<T>
        extends IntTransform<T>, Subscription {

}
