// Stand-in for RxJava's Cancellable under its shortened name: the real io.reactivex.rxjava3.functions.Cancellable.
package ij0;

public interface d extends io.reactivex.rxjava3.functions.Cancellable {
}
