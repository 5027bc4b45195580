// Stand-in for RxJava's AbstractFlowableWithUpstream under its shortened name: a Flowable built on an upstream source.
package oj0;

import org.reactivestreams.Publisher;

public abstract class a_2<T, U> extends dj0.Interop.FlowableOf<U> {
    public final Publisher<? extends T> source;

    protected a_2(Publisher<? extends T> source, Publisher<? extends U> real) {
        super(real);
        this.source = source;
    }
}
