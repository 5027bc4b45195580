// Stand-in for RxJava's Schedulers under its shortened name: a = computation, b = io.
package bk0;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class a_2 {
    private a_2() {
    }

    public static final Scheduler a = Schedulers.computation();

    public static final Scheduler b = Schedulers.io();
}
