package app.queue;

import reactive.Sink;

/**
 * A {@link Sink} that can also test single items.
 *
 * @param <T> Element type
 */
public interface Predicate2<T> extends Sink<T> {

    /**
     * Tests the input value.
     *
     * @param item Input value
     * @return the result of the test
     */
    boolean accepts(T item);

}
