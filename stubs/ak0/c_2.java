// Stand-in for RxJava's MulticastProcessor under its shortened name: a Flowable stand-in that hands on to io.reactivex.rxjava3.processors.MulticastProcessor (b = onNext).
package ak0;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.processors.MulticastProcessor;
import org.reactivestreams.Processor;
import org.reactivestreams.Subscription;

public final class c_2<T> extends dj0.g_2<T> implements Processor<T, T>, FlowableSubscriber<T>, dj0.j_2<T> {
    final MulticastProcessor<T> real = MulticastProcessor.create();

    /** MulticastProcessor.create(). */
    public static <T> c_2<T> H() {
        return new c_2<T>();
    }

    /** onNext. */
    public void J(T t) {
        real.onNext(t);
    }

    /** start(). */
    public void L() {
        real.start();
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

    @Override
    public void onError(Throwable t) {
        real.onError(t);
    }

    @Override
    public void onComplete() {
        real.onComplete();
    }
}
