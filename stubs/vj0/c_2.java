// Stand-in for RxJava's LambdaSubscriber under its shortened name: a FlowableSubscriber that hands items, errors and completion to callbacks.
package vj0;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber;
import org.reactivestreams.Subscription;

public final class c_2<T> implements FlowableSubscriber<T>, Disposable, gj0.b_2 {
    final LambdaSubscriber<T> real;

    /**
     * Always requests Long.MAX_VALUE on subscribe, where RxJava's LambdaSubscriber takes the
     * onSubscribe consumer as a fourth argument.
     */
    public c_2(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        real = new LambdaSubscriber<T>(onNext, onError, onComplete, s -> s.request(Long.MAX_VALUE));
    }

    @Override
    public void onSubscribe(Subscription s) {
        real.onSubscribe(s);
    }

    @Override
    public void onNext(T t) {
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

    @Override
    public void dispose() {
        real.dispose();
    }

    @Override
    public boolean isDisposed() {
        return real.isDisposed();
    }
}
