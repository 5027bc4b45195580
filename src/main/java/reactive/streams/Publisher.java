/*
 * Declares a source of T items that accepts a subscriber through subscribe.
 */
package reactive.streams;

public interface Publisher<T> {
    void subscribe(Subscriber<? super T> s);
}
