// Stand-in for RxJava's Single under its shortened name: extends io.reactivex.rxjava3.core.Single, so real operators, schedulers and adapters apply.
package dj0;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import java.util.concurrent.TimeUnit;

public abstract class t_2<T> extends Single<T> implements x_2<T> {

    /** Single.just. */
    public static <T> sj0.k_2<T> e(T item) {
        return new sj0.k_2<T>(item);
    }

    /** subscribe(SingleObserver). */
    @Override
    public final void a(v_2<? super T> observer) {
        subscribe(Interop.toRx(observer));
    }

    /** delay. */
    public final t_2<T> d(long time, TimeUnit unit) {
        return Interop.single(delay(time, unit));
    }

    /** zipWith. */
    public final <U, R> t_2<R> m(io.reactivex.rxjava3.core.SingleSource<? extends U> other, io.reactivex.rxjava3.functions.BiFunction<? super T, ? super U, ? extends R> zipper) {
        return Interop.single(zipWith(other, zipper));
    }

    /** observeOn. */
    public final sj0.m_2<T> f(Scheduler scheduler) {
        return new sj0.m_2<T>(this, scheduler);
    }

    /** subscribe(consumer): errors go to RxJavaPlugins. */
    public final Interop.StubDisposable h(io.reactivex.rxjava3.functions.Consumer<? super T> onSuccess) {
        return Interop.handle(subscribe(onSuccess));
    }

    /**
     * RxJava's Single has no overload that takes a Kotlin function; this one adapts onSuccess
     * through Interop.consumer and calls h above.
     */
    public final Interop.StubDisposable h(kotlin.jvm.functions.Function1<? super T, ?> onSuccess) {
        return h(Interop.<T>consumer(onSuccess));
    }

    /** subscribeOn. */
    public final sj0.p_2<T> j(Scheduler scheduler) {
        return new sj0.p_2<T>(this, scheduler);
    }

    /** toFlowable. */
    public final g_2<T> k() {
        return Interop.flowable(toFlowable());
    }

    /** toMaybe. */
    public final k_2<T> l() {
        return Interop.maybe(toMaybe());
    }
}
