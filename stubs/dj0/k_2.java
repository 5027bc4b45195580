// Stand-in for RxJava's Maybe under its shortened name: extends io.reactivex.rxjava3.core.Maybe.
package dj0;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.BiFunction;

public abstract class k_2<T> extends Maybe<T> implements o_2<T> {

    /** Maybe.just. */
    public static <T> k_2<T> d(T item) {
        return Interop.maybe(Maybe.just(item));
    }

    /** Maybe.zip. */
    public static <T1, T2, R> k_2<R> k(MaybeSource<? extends T1> source1, MaybeSource<? extends T2> source2,
            BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return Interop.maybe(Maybe.zip(source1, source2, zipper));
    }

    public static <T1, T2, R> k_2<R> k(MaybeSource<? extends T1> source1, MaybeSource<? extends T2> source2,
            kotlin.jvm.functions.Function2<? super T1, ? super T2, ? extends R> zipper) {
        return k(source1, source2, Interop.<T1, T2, R>bifn(zipper));
    }

    /** subscribe(MaybeObserver). */
    @Override
    public final void a(m_2<? super T> observer) {
        subscribe(Interop.toRx(observer));
    }

    /** defaultIfEmpty, as a Maybe. */
    public final k_2<T> b(T defaultItem) {
        // In RxJava 3, Maybe.defaultIfEmpty gives a Single, so toMaybe turns it back into a Maybe;
        // that Maybe never completes empty and emits defaultItem instead.
        return Interop.maybe(defaultIfEmpty(defaultItem).toMaybe());
    }

    /** observeOn. */
    public final k_2<T> e(Scheduler scheduler) {
        return Interop.maybe(observeOn(scheduler));
    }

    /** subscribeOn. */
    public final k_2<T> h(Scheduler scheduler) {
        return Interop.maybe(subscribeOn(scheduler));
    }

    /** switchIfEmpty(MaybeSource). */
    public final k_2<T> i(MaybeSource<? extends T> other) {
        return Interop.maybe(switchIfEmpty(other));
    }

    /** toFlowable. */
    public final g_2<T> j() {
        return Interop.flowable(toFlowable());
    }
}
