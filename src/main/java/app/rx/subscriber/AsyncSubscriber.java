/*
 * Relays items, errors and completion from an upstream to a downstream subscriber. Every signal
 * goes through SharedUtils together with this object, which is itself an AtomicInteger, and one
 * error holder, so the three emit paths share that state. The upstream handle and the pending
 * request count sit in atomic fields and are passed to g_2 together, and a flag lets a handle be
 * accepted only once.
 */
package app.rx.subscriber;

import analytics.events.SharedUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import wj0.g_2;

public final class AsyncSubscriber<T> extends AtomicInteger
    implements dj0.j_2<T>, wo0.c_2 {

  private static final long serialVersionUID = -4945028590049415624L;
  public final wo0.b_2<? super T> downstream;

  public final xj0.c_2 errors;

  public final AtomicLong requested;

  public final AtomicReference<wo0.c_2> subscription;

  public final AtomicBoolean once;

  public volatile boolean done;

  public AsyncSubscriber(wo0.b_2<? super T> downstream) {

    this.downstream = downstream;
    this.errors = new xj0.c_2();
    this.requested = new AtomicLong();
    this.subscription = new AtomicReference<>();
    this.once = new AtomicBoolean();
  }

  @Override
  public final void b(T t) {
    SharedUtils.emitSuccess(downstream, t, this, errors);
  }

  @Override
  public final void onError(Throwable t) {
    done = true;
    SharedUtils.emitError(downstream, t, this, errors);
  }

  @Override
  public final void onComplete() {
    done = true;
    SharedUtils.emitComplete(downstream, this, errors);
  }

  @Override
  public final void c(wo0.c_2 s) {
    // A second handle is cancelled, this subscriber cancels itself, and an IllegalStateException
    // is reported instead.
    if (once.compareAndSet(false, true)) {
      downstream.c(this);
      g_2.j(subscription, requested, s);
    } else {
      s.cancel();
      cancel();
      onError(new IllegalStateException(
          "§2.12 violated: onSubscribe must be called at most once"));
    }
  }

  @Override
  public final void cancel() {
    // Once a terminal signal has set done, cancel leaves the subscription reference alone.
    if (!done) {
      g_2.f(subscription);
    }
  }

  @Override
  public final void l(long n) {
    // Zero or negative amounts cancel and report an IllegalArgumentException; for example, 0 gives
    // a message ending in "it was 0". Positive amounts go to g_2.i along with the pending count.
    if (n <= 0L) {
      cancel();
      onError(new IllegalArgumentException(
          "§3.9 violated: positive request amount required but it was " + n));
    } else {
      g_2.i(subscription, requested, n);
    }
  }
}
