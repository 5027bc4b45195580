/*
 * Works like FuseableSubscriber but forwards to a downstream typed lj0.a_2. It holds the upstream
 * handle, adopts that handle as a queue when it implements lj0.f_2, and lets a terminal signal
 * through only while done is false.
 */
package app.rx.subscriber;

import app.common.AppHelpers;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import wj0.g_2;

public abstract class FuseableSubscriberAdapter<T, R> implements lj0.a_2<T>, lj0.f_2<R> {

  public final lj0.a_2<? super R> downstream;

  public wo0.c_2 subscription;

  public lj0.f_2<T> queue;

  public boolean done;

  public int sourceMode;

  public FuseableSubscriberAdapter(lj0.a_2<? super R> downstream) {
    this.downstream = downstream;
  }

  /**
   * Used when a callback throws: fatal errors propagate unchanged, and others cancel the upstream
   * before onError runs.
   */
  public final void fail(Throwable t) {
    AppHelpers.rethrowIfFatal(t);
    subscription.cancel();
    onError(t);
  }

  @Override
  public final void c(wo0.c_2 s) {
    // A handle rejected by g_2.p is neither stored nor announced downstream.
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
    // A repeated completion is dropped silently, unlike a repeated error.
    if (done) {
      return;
    }
    done = true;
    downstream.onComplete();
  }

  @Override
  public void onError(Throwable t) {
    // An error after termination is not sent downstream but handed to RxJavaPlugins.onError.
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
    lj0.f_2<T> qs = queue;
    // The upstream's answer is returned as is, and sourceMode changes only when that answer is
    // nonzero, so a refused fusion keeps the earlier mode.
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
    return queue.isEmpty();
  }

  @Override
  public final void l(long n) {
    subscription.l(n);
  }

  @Override
  public final boolean offer(R value) {
    // This object only hands values out, so offering one always throws
    // UnsupportedOperationException.
    throw new UnsupportedOperationException("Should not be called!");
  }
}
