// Stand-in for RxJava's SingleCreate under its shortened name: hands on to Single.create; a_3 is its emitter.
package sj0;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Cancellable;

public final class a_2<T> extends dj0.Interop.SingleOf<T> {
    public a_2(dj0.w_2<T> source) {
        super(Single.<T>create(e -> source.subscribe(new a_3<T>(e))));
    }

    /** The emitter handed to the SingleOnSubscribe. */
    public static final class a_3<T> implements dj0.u_2<T> {
        final SingleEmitter<T> real;

        public a_3(SingleEmitter<T> real) {
            this.real = real;
        }

        @Override
        public void a(T value) {
            real.onSuccess(value);
        }

        @Override
        public boolean b(Throwable t) {
            return real.tryOnError(t);
        }

        @Override
        public void onSuccess(T value) {
            real.onSuccess(value);
        }

        @Override
        public void onError(Throwable t) {
            real.onError(t);
        }

        @Override
        public void setDisposable(Disposable d) {
            real.setDisposable(d);
        }

        @Override
        public void setCancellable(Cancellable c) {
            real.setCancellable(c);
        }

        @Override
        public boolean isDisposed() {
            return real.isDisposed();
        }

        @Override
        public boolean tryOnError(Throwable t) {
            return real.tryOnError(t);
        }
    }
}
