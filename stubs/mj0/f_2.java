// Stand-in for RxJava's ConsumerSingleObserver under its shortened name: hands the success value and the error to two consumers.
package mj0;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import java.util.concurrent.atomic.AtomicReference;

public final class f_2<T> extends AtomicReference<Disposable> implements SingleObserver<T>, dj0.v_2<T>, Disposable, gj0.b_2 {
    final Consumer<? super T> onSuccess;
    final Consumer<? super Throwable> onError;

    public f_2(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    public f_2(kotlin.jvm.functions.Function1<? super T, ?> onSuccess, Consumer<? super Throwable> onError) {
        this(dj0.Interop.<T>consumer(onSuccess), onError);
    }

    public f_2(kotlin.jvm.functions.Function1<? super T, ?> onSuccess, kotlin.jvm.functions.Function1<? super Throwable, ?> onError) {
        this(dj0.Interop.<T>consumer(onSuccess), dj0.Interop.<Throwable>consumer(onError));
    }

    public f_2(Consumer<? super T> onSuccess, kotlin.jvm.functions.Function1<? super Throwable, ?> onError) {
        this(onSuccess, dj0.Interop.<Throwable>consumer(onError));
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
        try {
            onError.accept(e);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(new CompositeException(e, ex));
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
