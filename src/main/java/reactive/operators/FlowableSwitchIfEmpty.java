/*
 * Relays every value and error from the source, then on the source's completion subscribes the
 * same subscriber to the fallback. Downstream therefore sees the source's values, followed by the
 * fallback's values, and a single completion. No flag records whether the source emitted, so the
 * hand-over happens after any completion, empty or not.
 */
package reactive.operators;

import dj0.d;
import dj0.f_2;
import dj0.g_2;
import dj0.j_2;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to the source and, once it completes, subscribes the downstream to the given publisher.
 */
public final class FlowableSwitchIfEmpty<R> extends g_2<R> {
    public final f_2 source;

    public final wo0.a_2<? extends R> fallback;

    public FlowableSwitchIfEmpty(f_2 source, g_2 fallback) {
        this.source = source;
        this.fallback = fallback;
    }

    @Override
    public final void D(wo0.b_2<? super R> s) {
        // One subscriber serves both the source, which signals through a(d), and the fallback,
        // which signals through c(s).
        SwitchIfEmptySubscriber<R> parent = new SwitchIfEmptySubscriber<R>(s, fallback);
        source.a(parent);
    }

    public static final class SwitchIfEmptySubscriber<R> extends AtomicReference<wo0.c_2>
            implements j_2<R>, d, wo0.c_2 {

        private static final long serialVersionUID = -8948264376121066672L;

        public final wo0.b_2<? super R> downstream;
        public wo0.a_2<? extends R> fallback;

        public final AtomicLong requested;

        public SwitchIfEmptySubscriber(wo0.b_2<? super R> downstream, wo0.a_2<? extends R> fallback) {
            this.downstream = downstream;
            this.fallback = fallback;
            this.requested = new AtomicLong();
        }

        public gj0.b_2 upstream;

        @Override
        public final void a(gj0.b_2 d) {
            // downstream.c(this) runs only when jj0.c_2.o(this.upstream, d) returns true, and only
            // then is d stored as upstream.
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
            upstream.dispose();
            wj0.g_2.f(this);
        }

        @Override
        public final void l(long n) {
            wj0.g_2.i(this, requested, n);
        }

        @Override
        public final void onComplete() {
            Publisher();
        }

        // the source has completed: hand over to the fallback, if not done already
        private void Publisher() {
            wo0.a_2<? extends R> p = fallback;
            if (p == null) {
                downstream.onComplete();
            } else {
                // Clearing the field before p.a(this) matters: if the fallback completes inside
                // that call, the re-entered handler finds null and completes downstream instead of
                // subscribing to the fallback again.
                fallback = null;
                p.a(this);
            }
        }
    }
}
