// Stand-in for RxJava's CancellableDisposable under another name: a Disposable that runs the wrapped Cancellable once when disposed.
package subscriptions;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Cancellable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscriptionAdapter extends AtomicReference<Cancellable> implements Disposable {
    public SubscriptionAdapter(Cancellable cancellable) {
        super(cancellable);
    }

    @Override
    public void dispose() {
        Cancellable cancellable = getAndSet(null);
        if (cancellable != null) {
            try {
                cancellable.cancel();
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                RxJavaPlugins.onError(t);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }
}
