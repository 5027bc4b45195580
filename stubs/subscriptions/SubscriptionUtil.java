// Stand-in for RxJava's DisposableHelper.set under another name: hands the disposable to a SingleCreate emitter (sj0.a_2.a_3), which disposes it when the single ends or is disposed.
package subscriptions;

import io.reactivex.rxjava3.disposables.Disposable;

public final class SubscriptionUtil {
    private SubscriptionUtil() {
    }

    public static void set(sj0.a_2.a_3<?> emitter, Disposable disposable) {
        emitter.setDisposable(disposable);
    }
}
