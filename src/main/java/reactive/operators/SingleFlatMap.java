/*
 * Waits for the source's success value, maps it to a second source, and subscribes the same
 * observer to that second source so its value, completion or error reach downstream. Errors from
 * the outer source also reach downstream through the shared onError, and a mapper failure is
 * turned into an error signal as well.
 */
package reactive.operators;

import java.util.Objects;

import dj0.m_2;
import dj0.o_2;
import dj0.p_2;
import dj0.q_2;
import dj0.r_2;

import ij0.f_2;

import java.util.concurrent.atomic.AtomicReference;

import mapping.SourceMapper;

import pj0.s_2;
import io.reactivex.rxjava3.exceptions.Exceptions;

/**
 * Maps the success value of the source to another source and relays that source's signals.
 * @param <T> the source value type
 * @param <R> the result source's value type
 */
public final class SingleFlatMap<T, R> extends p_2<R> {

    public final o_2<T> source;

    public final f_2<? super T, ? extends q_2<? extends R>> mapper;

    public SingleFlatMap(s_2 source, SourceMapper mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void f(r_2<? super R> observer) {
        FlatMapSingleObserver<T, R> parent = new FlatMapSingleObserver<T, R>(observer, mapper);
        // Downstream receives parent before the source is subscribed, so it can call dispose on
        // parent before any signal arrives.
        observer.a(parent);
        source.a(parent);
    }

    public static final class FlatMapSingleObserver<T, R> extends AtomicReference<gj0.b_2>
            implements r_2<R>, m_2<T>, gj0.b_2 {

        /**
         * AtomicReference is Serializable, which is why a serialVersionUID is declared.
         */
        private static final long serialVersionUID = -8948264376121066672L;

        public final r_2<? super R> downstream;

        public final f_2<? super T, ? extends q_2<? extends R>> mapper;

        public FlatMapSingleObserver(r_2<? super R> downstream,
                f_2<? super T, ? extends q_2<? extends R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public final void a(gj0.b_2 d) {
            jj0.c_2.j(this, d);
        }

        @Override
        public final void b(R value) {
            downstream.b(value);
        }

        @Override
        public final void dispose() {
            jj0.c_2.f(this);
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }

        @Override
        public final void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public final void onSuccess(T t) {
            q_2<? extends R> ms;
            try {
                // A mapper that throws or returns null sends that Throwable to downstream.onError
                // and stops. Exceptions.throwIfFatal first rethrows fatal errors instead of
                // delivering them.
                ms = mapper.apply(t);
                Objects.requireNonNull(ms, "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }
            ms.c(this);
        }
    }
}
