/*
 * Adapts callbacks into a subscriber. Items go to the onNext callback, the terminal signals go to
 * onError and onComplete callbacks taken from kj0.a_2, and the upstream handle is kept as this
 * AtomicReference's value. Replacing that value with g_2.CANCELLED marks the subscriber as ended,
 * so later items are skipped and later errors go to RxJavaPlugins.onError.
 */
package app.rx.subscriber;

import app.common.AppHelpers;

import io.reactivex.exceptions.CompositeException;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import java.util.concurrent.atomic.AtomicReference;

import wj0.g_2;

public final class LambdaSubscriber<T> extends AtomicReference<wo0.c_2>
    implements dj0.j_2<T>, wo0.c_2, gj0.b_2 {

  private static final long serialVersionUID = -7251123623727029452L;
  public final ij0.e_2<? super T> onNext;

  public final ij0.e_2<? super Throwable> onError;

  public final Action onComplete;

  public final ij0.e_2<? super wo0.c_2> onSubscribe;

  public LambdaSubscriber(
      ij0.e_2<? super T> onNext,
      oj0.f0_2 onSubscribe) {

    this.onNext = onNext;
    this.onSubscribe = onSubscribe;
    this.onError = kj0.a_2.e;
    this.onComplete = kj0.a_2.c;
  }

  public final boolean isDisposed() {
    return get() == g_2.CANCELLED;
  }

  @Override
  public final void dispose() {
    g_2.f(this);
  }

  @Override
  public final void c(wo0.c_2 s) {
    // If the onSubscribe callback throws, the new handle is cancelled and the failure is reported
    // through onError.
    if (g_2.n(this, s)) {
      try {
        onSubscribe.accept(this);
      } catch (Throwable ex) {
        AppHelpers.rethrowIfFatal(ex);
        s.cancel();
        onError(ex);
      }
    }
  }

  @Override
  public final void b(T t) {
    // A throwing onNext cancels the upstream and ends the stream with that error.
    if (!isDisposed()) {
      try {
        onNext.accept(t);
      } catch (Throwable e) {
        AppHelpers.rethrowIfFatal(e);
        get().cancel();
        onError(e);
      }
    }
  }

  @Override
  public final void onError(Throwable t) {
    if (get() != g_2.CANCELLED) {
      // The sentinel is written before the callback runs, so a signal arriving from inside the
      // callback already sees the subscriber as ended.
      lazySet(g_2.CANCELLED);
      try {
        onError.accept(t);
      } catch (Throwable ex) {
        AppHelpers.rethrowIfFatal(ex);
        // If the error callback itself throws, both errors go to RxJavaPlugins.onError as one
        // CompositeException.
        RxJavaPlugins.onError(new CompositeException(t, ex));
      }
    } else {
      RxJavaPlugins.onError(t);
    }
  }

  @Override
  public final void onComplete() {
    // A completion after the end is dropped without reaching RxJavaPlugins.
    if (get() != g_2.CANCELLED) {
      lazySet(g_2.CANCELLED);
      try {
        onComplete.run();
      } catch (Throwable t) {
        AppHelpers.rethrowIfFatal(t);
        RxJavaPlugins.onError(t);
      }
    }
  }

  @Override
  public final void cancel() {
    g_2.f(this);
  }

  @Override
  public final void l(long n) {
    get().l(n);
  }
}
