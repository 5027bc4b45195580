// Stand-in for Reactive Streams' Subscriber under its shortened name: c is onSubscribe, b is onNext, handed on to org.reactivestreams.Subscriber.
package wo0;

public interface b_2<T> extends org.reactivestreams.Subscriber<T> {
    void c(c_2 s);

    void b(T t);

    @Override
    default void onSubscribe(org.reactivestreams.Subscription s) {
        c(c_2.of(s));
    }

    @Override
    default void onNext(T t) {
        b(t);
    }

    static <T> b_2<T> of(org.reactivestreams.Subscriber<T> s) {
        if (s instanceof b_2) {
            return (b_2<T>) s;
        }
        return new b_2<T>() {
            @Override
            public void c(c_2 sub) {
                s.onSubscribe(sub);
            }

            @Override
            public void b(T t) {
                s.onNext(t);
            }

            @Override
            public void onError(Throwable t) {
                s.onError(t);
            }

            @Override
            public void onComplete() {
                s.onComplete();
            }
        };
    }
}
