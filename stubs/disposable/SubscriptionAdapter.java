// Stand-in for RxJava's CancellableDisposable under another name: hands on to io.reactivex.rxjava3.internal.disposables.CancellableDisposable.
package disposable;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Cancellable;
import io.reactivex.rxjava3.internal.disposables.CancellableDisposable;

public final class SubscriptionAdapter implements Disposable {
    private final CancellableDisposable real;

    public SubscriptionAdapter(Cancellable cancellable) {
        this.real = new CancellableDisposable(cancellable);
    }

    @Override
    public void dispose() {
        real.dispose();
    }

    @Override
    public boolean isDisposed() {
        return real.isDisposed();
    }
}
