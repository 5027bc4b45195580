// Stand-in for RxJava's Completable under its shortened name: extends io.reactivex.rxjava3.core.Completable.
package dj0;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.SingleSource;

public abstract class b_2 extends Completable implements f_2 {

    /** Completable.merge(Iterable). */
    public static b_2 f(Iterable<? extends CompletableSource> sources) {
        return Interop.completable(Completable.merge(sources));
    }

    /** Completable.mergeArray. */
    public static b_2 g(CompletableSource... sources) {
        return Interop.completable(Completable.mergeArray(sources));
    }

    /** subscribe(CompletableObserver). */
    @Override
    public final void a(d observer) {
        subscribe(Interop.toRx(observer));
    }

    /** andThen(SingleSource). */
    public final <T> t_2<T> e(SingleSource<T> next) {
        return Interop.single(andThen(next));
    }

    /** andThen(CompletableSource). */
    public final b_2 h(CompletableSource next) {
        return Interop.completable(andThen(next));
    }

    /** observeOn. */
    public final b_2 i(Scheduler scheduler) {
        return Interop.completable(observeOn(scheduler));
    }

    /** onErrorComplete. */
    public final b_2 j() {
        return Interop.completable(onErrorComplete());
    }

    /** subscribe(). */
    public final Interop.StubDisposable k() {
        return Interop.handle(subscribe());
    }

    /** toMaybe. */
    public final <T> k_2<T> l() {
        return Interop.maybe(this.<T>toMaybe());
    }

    /** subscribeOn. */
    public final b_2 m(Scheduler scheduler) {
        return Interop.completable(subscribeOn(scheduler));
    }
}
