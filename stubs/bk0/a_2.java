// Stand-in for RxJava's Schedulers under its shortened name: a = computation, b = io.
package bk0;

import io.reactivex.rxjava3.schedulers.Schedulers;

public final class a_2 {
    private a_2() {
    }

    public static final dj0.s_2 a = new dj0.s_2(Schedulers.computation());

    public static final dj0.s_2 b = new dj0.s_2(Schedulers.io());
}
