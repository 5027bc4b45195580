// Stand-in for RxJava's LambdaObserver under its shortened name: an Observer that hands each item to a consumer.
package mj0;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

public final class h_2<T> implements Observer<T>, dj0.r_2<T>, Disposable, gj0.b_2 {
    final LambdaObserver<T> real;

    public h_2(Consumer<? super T> onNext) {
        real = new LambdaObserver<T>(onNext, kj0.a_2.e, kj0.a_2.c, kj0.a_2.d);
    }

    public h_2(kotlin.jvm.functions.Function1<? super T, ?> onNext) {
        this(dj0.Interop.<T>consumer(onNext));
    }

    @Override
    public void onSubscribe(Disposable d) {
        real.onSubscribe(d);
    }

    @Override
    public void a(gj0.b_2 d) {
        real.onSubscribe(dj0.Interop.toRx(d));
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
    public void onError(Throwable e) {
        real.onError(e);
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
