// Stand-in for RxJava's MaybeCreate under its shortened name: hands on to Maybe.create; a_2 is its emitter (c = onSuccess, a = onComplete).
package pj0;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Cancellable;

public final class c_2<T> extends dj0.Interop.MaybeOf<T> {
    public c_2(dj0.n_2<T> source) {
        super(Maybe.<T>create(e -> source.a(new a_2<T>(e))));
    }

    /** The emitter handed to the MaybeOnSubscribe. */
    public static final class a_2<T> implements MaybeEmitter<T> {
        final MaybeEmitter<T> real;

        public a_2(MaybeEmitter<T> real) {
            this.real = real;
        }

        public void a() {
            real.onComplete();
        }

        /**
         * Goes to tryOnError, not onError, so an error after termination or disposal gives false
         * instead of reaching RxJavaPlugins.
         */
        public boolean b(Throwable t) {
            return real.tryOnError(t);
        }

        public void c(T value) {
            real.onSuccess(value);
        }

        @Override
        public void onSuccess(T value) {
            real.onSuccess(value);
        }

        @Override
        public void onComplete() {
            real.onComplete();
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
