/*
 * Abstract base for a subscriber that sits between an upstream and a downstream and also offers
 * itself to the downstream as a queue of R values. When the upstream handle also implements
 * lj0.f_2, that handle is kept as the queue that clear, isEmpty and fusion requests delegate to.
 * The done flag lets only the first terminal signal reach the downstream.
 */
package app.rx.subscriber;

import app.common.AppHelpers;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import wj0.g_2;

public abstract class FuseableSubscriber<T, R> implements dj0.j_2<T>, lj0.f_2<R> {

  public final wo0.b_2<? super R> downstream;

  public wo0.c_2 subscription;

  public lj0.f_2<T> queue;

  public boolean done;

  public int sourceMode;

  public FuseableSubscriber(wo0.b_2<? super R> downstream) {
    this.downstream = downstream;
  }

  /**
   * Fatal throwables are rethrown first; any other one cancels the upstream and ends the stream
   * through onError.
   */
  public final void fail(Throwable t) {
    AppHelpers.rethrowIfFatal(t);
    subscription.cancel();
    onError(t);
  }

  @Override
  public final void c(wo0.c_2 s) {
    // The handle is stored, and the downstream told about this object, only when g_2.p accepts it.
    if (g_2.p(subscription, s)) {
      subscription = s;
      if (s instanceof lj0.f_2) {
        @SuppressWarnings("unchecked")
        lj0.f_2<T> qs = (lj0.f_2<T>) s;
        queue = qs;
      }
      downstream.c(this);
    }
  }

  @Override
  public void onComplete() {
    if (done) {
      return;
    }
    done = true;
    downstream.onComplete();
  }

  @Override
  public void onError(Throwable t) {
    // Late errors bypass the downstream and go to RxJavaPlugins.onError.
    if (done) {
      RxJavaPlugins.onError(t);
      return;
    }
    done = true;
    downstream.onError(t);
  }

  @Override
  public final void cancel() {
    subscription.cancel();
  }

  @Override
  public final void clear() {
    queue.clear();
  }

  // Passes the mode to the upstream queue unless bit 4 is set.
  public final int requestFusion(int mode) {
    // With no upstream queue, or with mode 7, where 7 & 4 is 4, the result is 0. Mode 3 goes
    // upstream, and any nonzero answer is kept in sourceMode.
    lj0.f_2<T> qs = queue;
    if (qs != null && (mode & 4) == 0) {
      int m = qs.f(mode);
      if (m != 0) {
        sourceMode = m;
      }
      return m;
    }
    return 0;
  }

  @Override
  public final boolean isEmpty() {
    // clear and isEmpty rely on queue having been set in c, which happens only for an upstream
    // that implements lj0.f_2.
    return queue.isEmpty();
  }

  @Override
  public final void l(long n) {
    subscription.l(n);
  }

  @Override
  public final boolean offer(R value) {
    throw new UnsupportedOperationException("Should not be called!");
  }
}
