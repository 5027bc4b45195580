// Stand-in for RxJava's DisposableHelper.set under another name: hands the disposable to the CompletableCreate emitter, which disposes it when the completable ends or is disposed.
package disposable;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;

public final class SubscriptionUtil {
    private SubscriptionUtil() {
    }

    public static void setSubscription(CompletableEmitter emitter, Disposable disposable) {
        emitter.setDisposable(disposable);
    }
}
