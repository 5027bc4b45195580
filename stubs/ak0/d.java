// Stand-in for RxJava's PublishProcessor under its shortened name: a Flowable stand-in that hands on to io.reactivex.rxjava3.processors.PublishProcessor (b = onNext).
package ak0;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.processors.PublishProcessor;
import org.reactivestreams.Processor;
import org.reactivestreams.Subscription;

public final class d<T> extends dj0.g_2<T> implements Processor<T, T>, FlowableSubscriber<T>, dj0.j_2<T> {
    final PublishProcessor<T> real = PublishProcessor.create();

    /** onNext. */
    public void H(T t) {
        real.onNext(t);
    }

    @Override
    public void D(wo0.b_2<? super T> s) {
        real.subscribe(dj0.Interop.<T>rs(s));
    }

    @Override
    public void onSubscribe(Subscription s) {
        real.onSubscribe(s);
    }

    @Override
    public void c(wo0.c_2 s) {
        real.onSubscribe(dj0.Interop.toRs(s));
    }

    @Override
    public void onNext(T t) {
        real.onNext(t);
    }

    @Override
    public void b(T t) {
        real.onNext(t);
    }

    /** accept, the relay's name for onNext. */
    public void accept(T t) {
        real.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        real.onError(t);
    }

    @Override
    public void onComplete() {
        real.onComplete();
    }
}
