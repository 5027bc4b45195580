package app.queue;

/**
 * A simple queue-like interface with {@link #offer(Object)} for
 * enqueuing a value, {@link #poll()} for dequeuing a value
 * and {@link #isEmpty()} for checking if the
 * queue is empty.
 *
 * @param <T> the element type
 */
public interface Queue2<T> {

    /**
     * Offer a value to the queue
     *
     * @param value the value to offer
     * @return whether the value was enqueued
     */
    boolean offer(T value);

    /**
     * Retrieves and removes the head of this queue.
     *
     * @return the value polled from the queue
     */
    T poll() throws Exception;

    /**
     * Returns {@code true} if this queue contains no elements
     *
     * @return {@code true} if this queue contains no elements
     */
    boolean isEmpty();

    /**
     * Clears the queue.
     */
    void clear();

}
