/*
 * Controls a subscriber holds: cancel() and request(long n).
 */
package reactive.streams;

public interface Subscription {
    void cancel();
    void request(long n);
}
