package app.queue;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * An interface which combines an {@link IntTransform} and a {@link Disposable}.
 *
 * @param <T> The {@link CombinedQueue} value type.
 */
public interface CombinedQueue<T> extends IntTransform<T>, Disposable {
}
