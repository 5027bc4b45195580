/*
 * Bridges a Completable to a Single. Subscribing subscribes a ValueObserver to the source, which
 * forwards onSubscribe and onError downstream. When the source completes, the observer takes the
 * value from the callable if one is set, otherwise from the stored field. The one constructor
 * stores an Either.Right as the value and leaves the callable null, so completion emits that
 * Right.
 */
package rx.single.supplier;

import app.common.AppHelpers;
import io.reactivex.rxjava3.disposables.Disposable;
import app.either2.Either;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

import java.util.concurrent.Callable;

/**
 * A Single that emits a fixed value once the source completes,
 * or an error if the source fails or the value is null.
 *
 * @param <T> the value type
 */
public final class SingleSupplier<T> extends Single<T> {

  public final CompletableSource source;

  public final Callable<? extends T> callable;

  public final T value;

  public SingleSupplier(Completable source,
                        Either.Right right) {
    this.source = source;
    // Unchecked cast: no type check happens here, so subscribers receive the Right object itself
    // as T.
    this.value = (T) right;
    this.callable = null;
  }

  @Override
  public final void subscribeActual(SingleObserver<? super T> observer) {
    ValueObserver parent = new ValueObserver(observer);
    source.subscribe(parent);
  }

  public final class ValueObserver implements CompletableObserver {

    public final SingleObserver<? super T> observer;

    public ValueObserver(SingleObserver<? super T> observer) {
      this.observer = observer;
    }

    @Override
    public final void onSubscribe(Disposable d) {
      // The source's Disposable goes straight downstream, so disposing the Single disposes the
      // source subscription.
      observer.onSubscribe(d);
    }

    @Override
    public final void onComplete() {
      T v;

      if (callable != null) {

        try {
          v = callable.call();
        } catch (Throwable e) {
          // Throwables that AppHelpers.rethrowIfFatal treats as fatal are rethrown here; all
          // others reach the observer through onError.
          AppHelpers.rethrowIfFatal(e);

          observer.onError(e);
          return;
        }
      } else {
        v = value;
      }

      // RxJava 3 does not allow a Single to emit null, so a null value becomes an error instead of
      // a success.
      if (v == null) {
        observer.onError(new NullPointerException("The value supplied is null"));
      } else {
        observer.onSuccess(v);
      }
    }

    @Override
    public final void onError(Throwable e) {
      observer.onError(e);
    }
  }
}
