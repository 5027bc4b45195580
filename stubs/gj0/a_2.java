// Stand-in for RxJava's CompositeDisposable under its shortened name: hands on to io.reactivex.rxjava3.disposables.CompositeDisposable (a = add, d = clear).
package gj0;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public final class a_2 implements b_2, jj0.b_2, Disposable {
    final CompositeDisposable real = new CompositeDisposable();

    @Override
    public boolean a(b_2 d) {
        return real.add(dj0.Interop.toRx(d));
    }

    @Override
    public boolean b(b_2 d) {
        return real.remove(dj0.Interop.toRx(d));
    }

    @Override
    public boolean c(b_2 d) {
        return real.delete(dj0.Interop.toRx(d));
    }

    /** clear(): disposes what was added and stays usable. */
    public void d() {
        real.clear();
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
