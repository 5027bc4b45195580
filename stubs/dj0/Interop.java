// Adapters between the shortened RxJava stand-ins and the real io.reactivex.rxjava3 / org.reactivestreams types.
package dj0;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.concurrent.atomic.AtomicBoolean;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class Interop {
    private Interop() {
    }

    // ---- disposables and subscriptions

    public static Disposable toRx(gj0.b_2 d) {
        if (d == null || d instanceof Disposable) {
            return (Disposable) d;
        }
        return new RxDisposable(d);
    }

    public static gj0.b_2 fromRx(Disposable d) {
        if (d == null || d instanceof gj0.b_2) {
            return (gj0.b_2) d;
        }
        if (d instanceof RxDisposable) {
            return ((RxDisposable) d).stub;
        }
        return new StubDisposable(d);
    }

    public static StubDisposable handle(Disposable d) {
        return d instanceof StubDisposable ? (StubDisposable) d : new StubDisposable(d);
    }

    public static Subscription toRs(wo0.c_2 s) {
        if (s == null || s instanceof Subscription) {
            return (Subscription) s;
        }
        return new RsSubscription(s);
    }

    public static wo0.c_2 fromRs(Subscription s) {
        if (s == null || s instanceof wo0.c_2) {
            return (wo0.c_2) s;
        }
        if (s instanceof RsSubscription) {
            return ((RsSubscription) s).stub;
        }
        return new StubSubscription(s);
    }

    static final class RxDisposable extends AtomicBoolean implements Disposable {
        final gj0.b_2 stub;

        RxDisposable(gj0.b_2 stub) {
            this.stub = stub;
        }

        @Override
        public void dispose() {
            if (compareAndSet(false, true)) {
                stub.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }

    /** A real Disposable that is also the shortened one, so a subscription fits either kind of holder. */
    public static final class StubDisposable implements gj0.b_2, Disposable {
        final Disposable real;

        StubDisposable(Disposable real) {
            this.real = real;
        }

        @Override
        public void dispose() {
            real.dispose();
        }

        @Override
        public boolean isDisposed() {
            return real.isDisposed();
        }
    }

    static final class RsSubscription implements Subscription {
        final wo0.c_2 stub;

        RsSubscription(wo0.c_2 stub) {
            this.stub = stub;
        }

        @Override
        public void request(long n) {
            stub.l(n);
        }

        @Override
        public void cancel() {
            stub.cancel();
        }
    }

    static final class StubSubscription implements wo0.c_2, Subscription, reactive.streams.Subscription {
        final Subscription real;

        StubSubscription(Subscription real) {
            this.real = real;
        }

        @Override
        public void l(long n) {
            real.request(n);
        }

        @Override
        public void request(long n) {
            real.request(n);
        }

        @Override
        public void cancel() {
            real.cancel();
        }
    }

    // ---- subscribers and observers

    @SuppressWarnings("unchecked")
    public static <T> Subscriber<T> rs(wo0.b_2<? super T> s) {
        if (s instanceof Subscriber) {
            return (Subscriber<T>) s;
        }
        if (s instanceof StubSubscriber) {
            return (Subscriber<T>) ((StubSubscriber<?>) s).real;
        }
        return new RsSubscriber<T>(s);
    }

    @SuppressWarnings("unchecked")
    public static <T> wo0.b_2<T> fromRs(Subscriber<? super T> s) {
        if (s instanceof wo0.b_2) {
            return (wo0.b_2<T>) s;
        }
        if (s instanceof RsSubscriber) {
            return (wo0.b_2<T>) ((RsSubscriber<?>) s).stub;
        }
        return new StubSubscriber<T>(s);
    }

    static final class RsSubscriber<T> implements FlowableSubscriber<T> {
        final wo0.b_2<? super T> stub;

        RsSubscriber(wo0.b_2<? super T> stub) {
            this.stub = stub;
        }

        @Override
        public void onSubscribe(Subscription s) {
            stub.c(fromRs(s));
        }

        @Override
        public void onNext(T t) {
            stub.b(t);
        }

        @Override
        public void onError(Throwable t) {
            stub.onError(t);
        }

        @Override
        public void onComplete() {
            stub.onComplete();
        }
    }

    static final class StubSubscriber<T> implements j_2<T> {
        final Subscriber<? super T> real;

        StubSubscriber(Subscriber<? super T> real) {
            this.real = real;
        }

        @Override
        public void c(wo0.c_2 s) {
            real.onSubscribe(toRs(s));
        }

        @Override
        public void b(T t) {
            real.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            real.onError(t);
        }

        @Override
        public void onComplete() {
            real.onComplete();
        }
    }

    public static CompletableObserver toRx(d o) {
        if (o instanceof CompletableObserver) {
            return (CompletableObserver) o;
        }
        if (o instanceof StubCompletableObserver) {
            return ((StubCompletableObserver) o).real;
        }
        return new RxCompletableObserver(o);
    }

    public static d fromRx(CompletableObserver o) {
        if (o instanceof d) {
            return (d) o;
        }
        if (o instanceof RxCompletableObserver) {
            return ((RxCompletableObserver) o).stub;
        }
        return new StubCompletableObserver(o);
    }

    static final class RxCompletableObserver implements CompletableObserver {
        final d stub;

        RxCompletableObserver(d stub) {
            this.stub = stub;
        }

        @Override
        public void onSubscribe(Disposable d) {
            stub.a(fromRx(d));
        }

        @Override
        public void onComplete() {
            stub.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            stub.onError(e);
        }
    }

    static final class StubCompletableObserver implements d {
        final CompletableObserver real;

        StubCompletableObserver(CompletableObserver real) {
            this.real = real;
        }

        @Override
        public void a(gj0.b_2 d) {
            real.onSubscribe(toRx(d));
        }

        @Override
        public void onComplete() {
            real.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            real.onError(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> MaybeObserver<T> toRx(m_2<? super T> o) {
        if (o instanceof MaybeObserver) {
            return (MaybeObserver<T>) o;
        }
        if (o instanceof StubMaybeObserver) {
            return (MaybeObserver<T>) ((StubMaybeObserver<?>) o).real;
        }
        return new RxMaybeObserver<T>(o);
    }

    @SuppressWarnings("unchecked")
    public static <T> m_2<T> fromRx(MaybeObserver<? super T> o) {
        if (o instanceof m_2) {
            return (m_2<T>) o;
        }
        if (o instanceof RxMaybeObserver) {
            return (m_2<T>) ((RxMaybeObserver<?>) o).stub;
        }
        return new StubMaybeObserver<T>(o);
    }

    static final class RxMaybeObserver<T> implements MaybeObserver<T> {
        final m_2<? super T> stub;

        RxMaybeObserver(m_2<? super T> stub) {
            this.stub = stub;
        }

        @Override
        public void onSubscribe(Disposable d) {
            stub.a(fromRx(d));
        }

        @Override
        public void onSuccess(T t) {
            stub.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            stub.onError(e);
        }

        @Override
        public void onComplete() {
            stub.onComplete();
        }
    }

    static final class StubMaybeObserver<T> implements m_2<T> {
        final MaybeObserver<? super T> real;

        StubMaybeObserver(MaybeObserver<? super T> real) {
            this.real = real;
        }

        @Override
        public void a(gj0.b_2 d) {
            real.onSubscribe(toRx(d));
        }

        @Override
        public void onSuccess(T t) {
            real.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            real.onError(e);
        }

        @Override
        public void onComplete() {
            real.onComplete();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> SingleObserver<T> toRx(v_2<? super T> o) {
        if (o instanceof SingleObserver) {
            return (SingleObserver<T>) o;
        }
        if (o instanceof StubSingleObserver) {
            return (SingleObserver<T>) ((StubSingleObserver<?>) o).real;
        }
        return new RxSingleObserver<T>(o);
    }

    @SuppressWarnings("unchecked")
    public static <T> v_2<T> fromRx(SingleObserver<? super T> o) {
        if (o instanceof v_2) {
            return (v_2<T>) o;
        }
        if (o instanceof RxSingleObserver) {
            return (v_2<T>) ((RxSingleObserver<?>) o).stub;
        }
        return new StubSingleObserver<T>(o);
    }

    static final class RxSingleObserver<T> implements SingleObserver<T> {
        final v_2<? super T> stub;

        RxSingleObserver(v_2<? super T> stub) {
            this.stub = stub;
        }

        @Override
        public void onSubscribe(Disposable d) {
            stub.a(fromRx(d));
        }

        @Override
        public void onSuccess(T t) {
            stub.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            stub.onError(e);
        }
    }

    static final class StubSingleObserver<T> implements v_2<T> {
        final SingleObserver<? super T> real;

        StubSingleObserver(SingleObserver<? super T> real) {
            this.real = real;
        }

        @Override
        public void a(gj0.b_2 d) {
            real.onSubscribe(toRx(d));
        }

        @Override
        public void onSuccess(T t) {
            real.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            real.onError(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> Observer<T> toRx(r_2<? super T> o) {
        if (o instanceof Observer) {
            return (Observer<T>) o;
        }
        if (o instanceof StubObserver) {
            return (Observer<T>) ((StubObserver<?>) o).real;
        }
        return new RxObserver<T>(o);
    }

    @SuppressWarnings("unchecked")
    public static <T> r_2<T> fromRx(Observer<? super T> o) {
        if (o instanceof r_2) {
            return (r_2<T>) o;
        }
        if (o instanceof RxObserver) {
            return (r_2<T>) ((RxObserver<?>) o).stub;
        }
        return new StubObserver<T>(o);
    }

    static final class RxObserver<T> implements Observer<T> {
        final r_2<? super T> stub;

        RxObserver(r_2<? super T> stub) {
            this.stub = stub;
        }

        @Override
        public void onSubscribe(Disposable d) {
            stub.a(fromRx(d));
        }

        @Override
        public void onNext(T t) {
            stub.b(t);
        }

        @Override
        public void onError(Throwable e) {
            stub.onError(e);
        }

        @Override
        public void onComplete() {
            stub.onComplete();
        }
    }

    static final class StubObserver<T> implements r_2<T> {
        final Observer<? super T> real;

        StubObserver(Observer<? super T> real) {
            this.real = real;
        }

        @Override
        public void a(gj0.b_2 d) {
            real.onSubscribe(toRx(d));
        }

        @Override
        public void b(T t) {
            real.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            real.onError(e);
        }

        @Override
        public void onComplete() {
            real.onComplete();
        }
    }

    // ---- sources: real ones wrapped as the stand-in types

    @SuppressWarnings("unchecked")
    public static <T> t_2<T> single(SingleSource<T> source) {
        if (source instanceof t_2) {
            return (t_2<T>) source;
        }
        return new SingleOf<T>(source);
    }

    @SuppressWarnings("unchecked")
    public static <T> k_2<T> maybe(MaybeSource<T> source) {
        if (source instanceof k_2) {
            return (k_2<T>) source;
        }
        return new MaybeOf<T>(source);
    }

    public static b_2 completable(CompletableSource source) {
        if (source instanceof b_2) {
            return (b_2) source;
        }
        return new CompletableOf(source);
    }

    @SuppressWarnings("unchecked")
    public static <T> g_2<T> flowable(Publisher<T> source) {
        if (source instanceof g_2) {
            return (g_2<T>) source;
        }
        return new FlowableOf<T>(source);
    }

    @SuppressWarnings("unchecked")
    public static <T> p_2<T> observable(ObservableSource<T> source) {
        if (source instanceof p_2) {
            return (p_2<T>) source;
        }
        return new ObservableOf<T>(source);
    }

    /** A real source seen as the stand-in type; the shortened operator classes extend these. */
    @SuppressWarnings("unchecked")
    public static class SingleOf<T> extends t_2<T> {
        final SingleSource<? extends T> source;

        public SingleOf(SingleSource<? extends T> source) {
            this.source = source;
        }

        @Override
        protected void subscribeActual(SingleObserver<? super T> observer) {
            ((SingleSource<T>) source).subscribe(observer);
        }
    }

    @SuppressWarnings("unchecked")
    public static class MaybeOf<T> extends k_2<T> {
        final MaybeSource<? extends T> source;

        public MaybeOf(MaybeSource<? extends T> source) {
            this.source = source;
        }

        @Override
        protected void subscribeActual(MaybeObserver<? super T> observer) {
            ((MaybeSource<T>) source).subscribe(observer);
        }
    }

    public static class CompletableOf extends b_2 {
        final CompletableSource source;

        public CompletableOf(CompletableSource source) {
            this.source = source;
        }

        @Override
        protected void subscribeActual(CompletableObserver observer) {
            source.subscribe(observer);
        }
    }

    @SuppressWarnings("unchecked")
    public static class FlowableOf<T> extends g_2<T> {
        final Publisher<? extends T> source;

        public FlowableOf(Publisher<? extends T> source) {
            this.source = source;
        }

        @Override
        public void D(wo0.b_2<? super T> s) {
            ((Publisher<T>) source).subscribe(Interop.<T>rs(s));
        }
    }

    @SuppressWarnings("unchecked")
    public static class ObservableOf<T> extends p_2<T> {
        final ObservableSource<? extends T> source;

        public ObservableOf(ObservableSource<? extends T> source) {
            this.source = source;
        }

        @Override
        public void f(r_2<? super T> observer) {
            ((ObservableSource<T>) source).subscribe(Interop.<T>toRx(observer));
        }
    }

    // ---- sources given as stand-ins, seen as real ones

    @SuppressWarnings("unchecked")
    public static <T> Publisher<T> publisher(Object source) {
        if (source instanceof Publisher) {
            return (Publisher<T>) source;
        }
        final wo0.a_2<T> p = (wo0.a_2<T>) source;
        return s -> p.a(fromRs(s));
    }

    // ---- Kotlin function values seen as RxJava functional interfaces

    public static <T, R> io.reactivex.rxjava3.functions.Function<T, R> fn(kotlin.jvm.functions.Function1<? super T, ? extends R> f) {
        return f::invoke;
    }

    public static <T> io.reactivex.rxjava3.functions.Predicate<T> predicate(kotlin.jvm.functions.Function1<? super T, Boolean> f) {
        return f::invoke;
    }

    public static <T> io.reactivex.rxjava3.functions.Consumer<T> consumer(kotlin.jvm.functions.Function1<? super T, ?> f) {
        return f::invoke;
    }

    public static io.reactivex.rxjava3.functions.Action action(kotlin.jvm.functions.Function0<?> f) {
        return f::invoke;
    }

    public static <A, B, R> io.reactivex.rxjava3.functions.BiFunction<A, B, R> bifn(kotlin.jvm.functions.Function2<? super A, ? super B, ? extends R> f) {
        return f::invoke;
    }

    public static <A, B> io.reactivex.rxjava3.functions.BiPredicate<A, B> bipredicate(kotlin.jvm.functions.Function2<? super A, ? super B, Boolean> f) {
        return f::invoke;
    }
}
