// Stand-in for RxJava's ConnectableFlowable under its shortened name: extends io.reactivex.rxjava3.flowables.ConnectableFlowable (H = connect, I = refCount).
package hj0;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.flowables.ConnectableFlowable;
import io.reactivex.rxjava3.functions.Consumer;

public abstract class a_2<T> extends ConnectableFlowable<T> {

    /** connect(connection). */
    public final void H(Consumer<? super Disposable> connection) {
        connect(connection);
    }

    /** refCount(). */
    public final dj0.g_2<T> I() {
        return dj0.Interop.flowable(refCount());
    }
}
