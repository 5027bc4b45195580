// Stand-in for RxJava's CompletableObserver under the name the rx3 copy (app/reactive/ScopedCompletableSource) takes, which it casts to the CompletableCreate emitter.
package gpay.migration;

public interface CompletableObserver extends io.reactivex.rxjava3.core.CompletableObserver {
}
