// Stand-in for Reactive Streams' Publisher under its shortened name: a(subscriber) subscribes through org.reactivestreams.Publisher.
package wo0;

public interface a_2<T> extends org.reactivestreams.Publisher<T> {
    default void a(b_2<? super T> s) {
        subscribe(dj0.Interop.rs(s));
    }
}
