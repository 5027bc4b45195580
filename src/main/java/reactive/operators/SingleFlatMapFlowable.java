/*
 * Waits for the source's success value, maps it to a publisher, and subscribes the same subscriber
 * to that publisher so its values, completion and errors reach downstream. The subscriber meets
 * two upstreams in turn: the single source, arriving through a(d), and the mapped publisher,
 * arriving through c(s). Its handling of c(s) and of l(n) goes through wj0.g_2 together with
 * requested.
 */
package reactive.operators;

import java.util.Objects;

import dj0.g_2;
import dj0.j_2;
import dj0.m_2;
import dj0.o_2;

import ij0.f_2;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.rxjava3.exceptions.Exceptions;

/**
 * Maps the success value of the source to a publisher and relays that publisher's signals.
 * @param <T> the source value type
 * @param <R> the result publisher's value type
 */
public final class SingleFlatMapFlowable<T, R> extends g_2<R> {

    public final o_2<T> source;

    public final f_2<? super T, ? extends wo0.a_2<? extends R>> mapper;

    public SingleFlatMapFlowable(o_2<T> source, f_2<? super T, ? extends wo0.a_2<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void D(wo0.b_2<? super R> s) {
        FlatMapFlowableSubscriber<T, R> parent = new FlatMapFlowableSubscriber<T, R>(s, mapper);
        // Unlike SingleFlatMap, downstream is not handed a handle here; it receives this
        // subscriber only once the source's handshake in a(d) passes.
        source.a(parent);
    }

    public static final class FlatMapFlowableSubscriber<T, R> extends AtomicReference<wo0.c_2>
            implements j_2<R>, m_2<T>, wo0.c_2 {

        private static final long serialVersionUID = -8948264376121066672L;

        public final wo0.b_2<? super R> downstream;

        public final f_2<? super T, ? extends wo0.a_2<? extends R>> mapper;

        /**
         * Passed to wj0.g_2.j and wj0.g_2.i together with this subscriber; it starts at zero
         * before any subscription.
         */
        public final AtomicLong requested;

        public FlatMapFlowableSubscriber(wo0.b_2<? super R> downstream,
                f_2<? super T, ? extends wo0.a_2<? extends R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.requested = new AtomicLong();
        }

        public gj0.b_2 upstream;

        @Override
        public final void a(gj0.b_2 d) {
            if (jj0.c_2.o(this.upstream, d)) {
                this.upstream = d;
                downstream.c(this);
            }
        }

        @Override
        public final void b(R value) {
            downstream.b(value);
        }

        @Override
        public final void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public final void c(wo0.c_2 s) {
            wj0.g_2.j(this, requested, s);
        }

        @Override
        public final void cancel() {
            // Disposes the source's handle as well as calling wj0.g_2.f(this), covering both the
            // single source and the mapped publisher.
            upstream.dispose();
            wj0.g_2.f(this);
        }

        @Override
        public final void l(long n) {
            wj0.g_2.i(this, requested, n);
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }

        @Override
        public final void onSuccess(T t) {
            wo0.a_2<? extends R> ms;
            try {
                // A throwing or null-returning mapper ends with downstream.onError, after
                // Exceptions.throwIfFatal rethrows fatal errors. Otherwise ms.a(this) subscribes
                // this same subscriber to the mapped publisher.
                ms = mapper.apply(t);
                Objects.requireNonNull(ms, "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }
            ms.a(this);
        }
    }
}
