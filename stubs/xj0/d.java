// Stand-in for RxJava's ConnectConsumer under its shortened name: keeps the connection handed over by connect (field a).
package xj0;

import io.reactivex.rxjava3.disposables.Disposable;

public final class d implements io.reactivex.rxjava3.functions.Consumer<Disposable> {
    public gj0.b_2 a;

    @Override
    public void accept(Disposable t) {
        a = dj0.Interop.fromRx(t);
    }
}
