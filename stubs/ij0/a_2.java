// Stand-in for RxJava's Action under its shortened name: the real io.reactivex.rxjava3.functions.Action.
package ij0;

public interface a_2 extends io.reactivex.rxjava3.functions.Action {
}
