package app.queue;

/**
 * A {@link Queue2} whose {@link #poll()} declares no checked exceptions.
 *
 * @param <T> the element type
 */
public interface PollableQueue<T> extends Queue2<T> {

    @Override
    T poll();

}
