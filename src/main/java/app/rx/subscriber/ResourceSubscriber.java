/*
 * Forwards items and terminal signals from an upstream to a downstream while holding a second
 * reference, of type gj0.b_2, in itself. The terminal signals, dispose and cancel all run
 * jj0.c_2.f on that reference, and dispose also passes the upstream reference to g_2.f.
 */
package app.rx.subscriber;

import java.util.concurrent.atomic.AtomicReference;

import wj0.g_2;

public final class ResourceSubscriber<T> extends AtomicReference<gj0.b_2>
    implements dj0.j_2<T>, gj0.b_2, wo0.c_2 {

  private static final long serialVersionUID = -8612022020200669122L;
  public final wo0.b_2<? super T> downstream;

  public final AtomicReference<wo0.c_2> subscription;

  public ResourceSubscriber(wo0.b_2<? super T> downstream) {

    this.subscription = new AtomicReference<>();
    this.downstream = downstream;
  }

  @Override
  public final void b(T t) {
    downstream.b(t);
  }

  @Override
  public final void onError(Throwable t) {

    jj0.c_2.f(this);
    downstream.onError(t);
  }

  @Override
  public final void onComplete() {

    jj0.c_2.f(this);
    downstream.onComplete();
  }

  @Override
  public final void c(wo0.c_2 s) {
    if (g_2.n(this.subscription, s)) {
      downstream.c(this);
    }
  }

  @Override
  public final void dispose() {
    g_2.f(subscription);
    jj0.c_2.f(this);
  }

  @Override
  public final void cancel() {
    dispose();
  }

  @Override
  public final void l(long n) {
    // A request goes upstream only when g_2.o accepts the amount.
    if (g_2.o(n)) {
      subscription.get().l(n);
    }
  }
}
