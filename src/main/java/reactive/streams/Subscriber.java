/*
 * Callbacks a subscriber implements: subscription hand-off, each item, completion and error.
 */
package reactive.streams;

public interface Subscriber<T> {
    void onNext(T item);
    void onSubscribe(Subscription subscription);
    void onComplete();
    void onError(Throwable error);
}
