// Stand-in for RxJava's CallbackCompletableObserver under its shortened name: runs an action on completion and hands errors to a consumer.
package mj0;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import java.util.concurrent.atomic.AtomicReference;

public final class e_2 extends AtomicReference<Disposable> implements CompletableObserver, dj0.d, Disposable, gj0.b_2 {
    final Action onComplete;
    final Consumer<? super Throwable> onError;

    public e_2(Action onComplete) {
        this(onComplete, (Consumer<? super Throwable>) null);
    }

    /**
     * The action comes first and the error consumer second, the reverse of RxJava's
     * CallbackCompletableObserver, whose constructor takes onError before onComplete.
     */
    public e_2(Action onComplete, Consumer<? super Throwable> onError) {
        this.onComplete = onComplete;
        this.onError = onError;
    }

    public e_2(kotlin.jvm.functions.Function0<?> onComplete) {
        this(dj0.Interop.action(onComplete), (Consumer<? super Throwable>) null);
    }

    public e_2(kotlin.jvm.functions.Function0<?> onComplete, Consumer<? super Throwable> onError) {
        this(dj0.Interop.action(onComplete), onError);
    }

    public e_2(kotlin.jvm.functions.Function0<?> onComplete, kotlin.jvm.functions.Function1<? super Throwable, ?> onError) {
        this(dj0.Interop.action(onComplete), dj0.Interop.<Throwable>consumer(onError));
    }

    public e_2(Action onComplete, kotlin.jvm.functions.Function1<? super Throwable, ?> onError) {
        this(onComplete, dj0.Interop.<Throwable>consumer(onError));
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
    public void onComplete() {
        try {
            onComplete.run();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
        }
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void onError(Throwable e) {
        try {
            if (onError != null) {
                onError.accept(e);
            } else {
                RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
            }
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
        }
        lazySet(DisposableHelper.DISPOSED);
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
