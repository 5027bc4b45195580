// Stand-in for RxJava's Disposable under its shortened name; dj0.Interop turns it into io.reactivex.rxjava3.disposables.Disposable.
package gj0;

public interface b_2 {
    void dispose();
}
