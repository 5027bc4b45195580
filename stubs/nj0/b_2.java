// Stand-in for RxJava's CompletableCreate under its shortened name: hands on to Completable.create; a_2 is its emitter.
package nj0;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Cancellable;

public final class b_2 extends dj0.Interop.CompletableOf {
    public b_2(dj0.e_2 source) {
        super(Completable.create(e -> source.subscribe(new a_2(e))));
    }

    /** The emitter handed to the CompletableOnSubscribe. */
    public static final class a_2 implements dj0.c_2 {
        final CompletableEmitter real;

        public a_2(CompletableEmitter real) {
            this.real = real;
        }

        @Override
        public void a() {
            real.onComplete();
        }

        @Override
        public boolean b(Throwable t) {
            return real.tryOnError(t);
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
