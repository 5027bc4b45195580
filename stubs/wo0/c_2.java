// Stand-in for Reactive Streams' Subscription under its shortened name: l is request, handed on to org.reactivestreams.Subscription.
package wo0;

public interface c_2 extends org.reactivestreams.Subscription {
    void l(long n);

    @Override
    default void request(long n) {
        l(n);
    }

    static c_2 of(org.reactivestreams.Subscription s) {
        if (s instanceof c_2) {
            return (c_2) s;
        }
        return new c_2() {
            @Override
            public void l(long n) {
                s.request(n);
            }

            @Override
            public void cancel() {
                s.cancel();
            }
        };
    }
}
