// Stand-in for RxJava's MaybeCallbackObserver under its shortened name: a MaybeObserver that hands the success value to a consumer.
package pj0;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import java.util.concurrent.atomic.AtomicReference;

public final class b_2<T> extends AtomicReference<Disposable> implements MaybeObserver<T>, dj0.m_2<T>, Disposable, gj0.b_2 {
    final Consumer<? super T> onSuccess;

    /**
     * Takes only the success consumer, unlike RxJava's MaybeCallbackObserver, which also takes
     * error and completion callbacks; here errors go to kj0.a_2.e and completion only marks it
     * disposed.
     */
    public b_2(Consumer<? super T> onSuccess) {
        this.onSuccess = onSuccess;
    }

    public b_2(kotlin.jvm.functions.Function1<? super T, ?> onSuccess) {
        this(dj0.Interop.<T>consumer(onSuccess));
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void a(gj0.b_2 d) {
        onSubscribe(dj0.Interop.toRx(d));
    }

    @Override
    public void onSuccess(T value) {
        lazySet(DisposableHelper.DISPOSED);
        try {
            onSuccess.accept(value);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
        }
    }

    @Override
    public void onError(Throwable e) {
        lazySet(DisposableHelper.DISPOSED);
        kj0.a_2.e.accept(e);
    }

    @Override
    public void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
