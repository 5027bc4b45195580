// Stand-in for RxJava's FlowablePublish under its shortened name: hands on to Flowable.publish().
package oj0;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.flowables.ConnectableFlowable;
import io.reactivex.rxjava3.functions.Consumer;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class o0_2<T> extends hj0.a_2<T> {
    final ConnectableFlowable<T> real;

    /**
     * Takes no buffer size, unlike RxJava's FlowablePublish; publish() uses Flowable.bufferSize().
     */
    public o0_2(Publisher<T> source) {
        real = Flowable.fromPublisher(source).publish();
    }

    @Override
    public void connect(Consumer<? super Disposable> connection) {
        real.connect(connection);
    }

    @Override
    public void reset() {
        real.reset();
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> s) {
        real.subscribe(s);
    }
}
