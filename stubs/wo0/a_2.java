// Stand-in for Reactive Streams' Publisher under its shortened name: a is subscribe, handed on to org.reactivestreams.Publisher.
package wo0;

public interface a_2<T> extends org.reactivestreams.Publisher<T> {
    void a(b_2<? super T> s);

    @Override
    @SuppressWarnings("unchecked")
    default void subscribe(org.reactivestreams.Subscriber<? super T> s) {
        a(b_2.of((org.reactivestreams.Subscriber<T>) s));
    }
}
