/*
 * Base for a subscription that delivers one final R value once the downstream has requested. The
 * long state decides whether the value is sent at once or stored until a request arrives.
 */
package app.rx.subscriber;

import java.util.concurrent.atomic.AtomicLong;

import app.support2.LottieAndCacheHelper;

import wj0.g_2;

public abstract class SingleValueSubscription<T, R> extends AtomicLong
    implements dj0.j_2<T>, wo0.c_2 {

  private static final long serialVersionUID = 7917814472626990048L;
  public final wo0.b_2<? super R> downstream;

  public wo0.c_2 upstream;

  public R value;

  public long produced;

  public SingleValueSubscription(wo0.b_2<? super R> downstream) {
    this.downstream = downstream;
  }

  @Override
  public final void c(wo0.c_2 s) {
    if (g_2.p(upstream, s)) {
      upstream = s;
      downstream.c(this);
    }
  }

  @Override
  public void cancel() {
    upstream.cancel();
  }

  // The sign bit marks a stored value, the other bits hold the requested amount.
  public final void complete(R result) {
    final wo0.b_2<? super R> a = downstream;
    final long p = produced;
    if (p != 0L) {
      LottieAndCacheHelper.subtractRequested(this, p);
    }
    for (; ; ) {
      long state = get();
      // When the sign bit is already set, a value is already stored or sent, so a second result is
      // ignored.
      if ((state & Long.MIN_VALUE) != 0L) {
        return;
      } else if ((state & Long.MAX_VALUE) != 0L) {
        // State 5, for example, means a request is pending: the state becomes sign bit plus 1, and
        // the result is sent followed by completion.
        lazySet(0x8000000000000001L);
        a.b(result);
        a.onComplete();
        return;
      }
      value = result;
      // This swap fails if a request arrived after the read, so the value is cleared and the loop
      // retries.
      if (compareAndSet(0L, Long.MIN_VALUE)) {
        return;
      }
      value = null;
    }
  }

  @Override
  public final void l(long n) {
    if (g_2.o(n)) {
      long u;
      long r;
      do {
        r = get();
        if ((r & Long.MIN_VALUE) != 0L) {
          // Only a value that is stored but not yet sent moves the state to sign bit plus 1 and is
          // emitted; if it was already sent, the swap fails and nothing is emitted again.
          if (compareAndSet(0x8000000000000000L, 0x8000000000000001L)) {
            wo0.b_2<? super R> a = downstream;
            a.b(value);
            a.onComplete();
          }
          return;
        }
        u = LottieAndCacheHelper.addSaturated(r, n);
      } while (!compareAndSet(r, u));
      upstream.l(n);
    }
  }
}
