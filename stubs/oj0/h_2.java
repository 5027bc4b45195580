// Stand-in for RxJava's FlowableCreate under its shortened name: hands on to Flowable.create; b_2 is its emitter (b = onNext).
package oj0;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Cancellable;

public final class h_2<T> extends dj0.Interop.FlowableOf<T> {
    public h_2(dj0.i_2<T> source, BackpressureStrategy mode) {
        super(Flowable.<T>create(e -> source.g(new b_2<T>(e)), mode));
    }

    /** The emitter handed to the FlowableOnSubscribe. */
    public static final class b_2<T> implements FlowableEmitter<T> {
        final FlowableEmitter<T> real;

        public b_2(FlowableEmitter<T> real) {
            this.real = real;
        }

        public void b(T value) {
            real.onNext(value);
        }

        @Override
        public void onNext(T value) {
            real.onNext(value);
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
        public long requested() {
            return real.requested();
        }

        @Override
        public boolean isCancelled() {
            return real.isCancelled();
        }

        @Override
        public FlowableEmitter<T> serialize() {
            return real.serialize();
        }

        @Override
        public boolean tryOnError(Throwable t) {
            return real.tryOnError(t);
        }
    }
}
