package app.queue;

import io.reactivex.rxjava3.core.FlowableSubscriber;

/**
 * A {@link FlowableSubscriber} that can also test single items.
 *
 * @param <T> Element type
 */
public interface Predicate2<T> extends FlowableSubscriber<T> {

    /**
     * Tests the input value.
     *
     * @param item Input value
     * @return the result of the test
     */
    boolean accepts(T item);

}
