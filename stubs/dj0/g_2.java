// Stand-in for RxJava's Flowable under its shortened name: extends io.reactivex.rxjava3.core.Flowable; D is subscribeActual.
package dj0;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import java.util.concurrent.TimeUnit;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public abstract class g_2<T> extends Flowable<T> implements wo0.a_2<T> {

    /** Flowable.bufferSize(). */
    public static final int a_5 = Flowable.bufferSize();

    /**
     * Unlike RxJava's Flowable, where subclasses override subscribeActual, here it is final:
     * subclasses implement D instead, and each Subscriber goes through Interop.fromRs before it
     * reaches D.
     */
    @Override
    protected final void subscribeActual(Subscriber<? super T> s) {
        D(Interop.fromRs(s));
    }

    /** subscribeActual in the shortened form. */
    public abstract void D(wo0.b_2<? super T> s);

    /** Flowable.combineLatest of two sources. */
    public static <T1, T2, R> g_2<R> j(Publisher<? extends T1> source1, Publisher<? extends T2> source2,
            BiFunction<? super T1, ? super T2, ? extends R> combiner) {
        return Interop.flowable(Flowable.combineLatest(source1, source2, combiner));
    }

    /**
     * RxJava's Flowable has no overloads that take Kotlin function types; this one and the like
     * overloads of B, G and q adapt the lambda through Interop and call the RxJava-typed form.
     */
    public static <T1, T2, R> g_2<R> j(Publisher<? extends T1> source1, Publisher<? extends T2> source2,
            kotlin.jvm.functions.Function2<? super T1, ? super T2, ? extends R> combiner) {
        return j(source1, source2, Interop.<T1, T2, R>bifn(combiner));
    }

    /** Flowable.fromPublisher. */
    public static <T> g_2<T> u(Publisher<? extends T> source) {
        return Interop.flowable(Flowable.<T>fromPublisher(source));
    }

    /** Flowable.create. */
    public static <T> oj0.h_2<T> m(i_2<T> source, io.reactivex.rxjava3.core.BackpressureStrategy mode) {
        return new oj0.h_2<T>(source, mode);
    }

    /** Flowable.fromIterable. */
    public static <T> g_2<T> t(Iterable<? extends T> source) {
        return Interop.flowable(Flowable.<T>fromIterable(source));
    }

    /** Flowable.just. */
    public static <T> oj0.g0_2<T> v(T item) {
        return new oj0.g0_2<T>(item);
    }

    /** subscribe(). */
    public final Interop.StubDisposable A() {
        return Interop.handle(subscribe());
    }

    /** subscribe(onNext, onError). */
    public final Interop.StubDisposable B(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return Interop.handle(subscribe(onNext, onError));
    }

    public final Interop.StubDisposable B(kotlin.jvm.functions.Function1<? super T, ?> onNext, Consumer<? super Throwable> onError) {
        return B(Interop.<T>consumer(onNext), onError);
    }

    /** subscribe(Subscriber). */
    public final void C(Subscriber<? super T> subscriber) {
        subscribe(subscriber);
    }

    /** subscribeOn. */
    public final g_2<T> E(Scheduler scheduler) {
        return Interop.flowable(subscribeOn(scheduler));
    }

    /** switchIfEmpty: the other publisher's items only when this one completes without any. */
    public final oj0.z0_2<T> F(Publisher<? extends T> other) {
        return oj0.z0_2.switchIfEmpty(this, other);
    }

    /** zipWith. */
    public final <U, R> g_2<R> G(Publisher<? extends U> other, BiFunction<? super T, ? super U, ? extends R> zipper) {
        return Interop.flowable(zipWith(other, zipper));
    }

    public final <U, R> g_2<R> G(Publisher<? extends U> other, kotlin.jvm.functions.Function2<? super T, ? super U, ? extends R> zipper) {
        return G(other, Interop.<T, U, R>bifn(zipper));
    }

    /** takeUntil(Publisher). */
    public final <U> g_2<T> i(Publisher<U> other) {
        return new oj0.b1_2<T, U>(this, other);
    }

    /** mergeWith. */
    public final g_2<T> l(Publisher<? extends T> other) {
        return Interop.flowable(mergeWith(other));
    }

    /** mergeWith, under the name it has between flatMap (q) and observeOn (x). */
    public final g_2<T> w(Publisher<? extends T> other) {
        return Interop.flowable(mergeWith(other));
    }

    /** delay. */
    public final g_2<T> n(long time, TimeUnit unit) {
        return Interop.flowable(delay(time, unit));
    }

    /** first(defaultItem). */
    public final oj0.q_2<T> o(T defaultItem) {
        return new oj0.q_2<T>(this, defaultItem);
    }

    /** firstOrError. */
    public final oj0.q_2<T> p() {
        return new oj0.q_2<T>(this, null);
    }

    /** flatMap(mapper, maxConcurrency, bufferSize). */
    public final <R> g_2<R> q(Function<? super T, ? extends Publisher<? extends R>> mapper, int maxConcurrency,
            int bufferSize) {
        // delayErrors is fixed to false, so the first error from this source or any inner
        // publisher ends the merged stream.
        return Interop.flowable(flatMap(mapper, false, maxConcurrency, bufferSize));
    }

    public final <R> g_2<R> q(kotlin.jvm.functions.Function1<? super T, ? extends Publisher<? extends R>> mapper,
            int maxConcurrency, int bufferSize) {
        return q(Interop.<T, Publisher<? extends R>>fn(mapper), maxConcurrency, bufferSize);
    }

    /** observeOn. */
    public final oj0.i0_2<T> x(Scheduler scheduler) {
        return new oj0.i0_2<T>(this, scheduler);
    }

    /** publish(). */
    public final oj0.o0_2<T> y() {
        return new oj0.o0_2<T>(this);
    }

    /** share(). */
    public final g_2<T> z() {
        return Interop.flowable(share());
    }
}
