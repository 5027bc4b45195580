// Stand-in for RxJava's CompletableOnSubscribe under the name the rx3 copy (app/reactive/ScopedCompletableSource) implements: subscribe is handed the emitter.
package gpay.migration;

public interface CompletableSource {
    void subscribe(CompletableObserver observer);
}
