package disposables;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/** The subscriptions a screen holds; dispose ends them all when the screen goes away. */
public final class DisposableBag {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public final void dispose() {
        disposables.dispose();
    }
}
