// Stand-in for RxJava's Scheduler under its shortened name: wraps an io.reactivex.rxjava3.core.Scheduler (b and c = scheduleDirect).
package dj0;

import io.reactivex.rxjava3.core.Scheduler;
import java.util.concurrent.TimeUnit;

public class s_2 extends Scheduler {
    final Scheduler real;

    public s_2(Scheduler real) {
        this.real = real;
    }

    @Override
    public Worker createWorker() {
        return real.createWorker();
    }

    @Override
    public long now(TimeUnit unit) {
        return real.now(unit);
    }

    @Override
    public void start() {
        real.start();
    }

    @Override
    public void shutdown() {
        real.shutdown();
    }

    /** scheduleDirect(run). */
    public gj0.b_2 b(Runnable run) {
        return Interop.fromRx(real.scheduleDirect(run));
    }

    /** scheduleDirect(run, delay, unit). */
    public gj0.b_2 c(Runnable run, long delay, TimeUnit unit) {
        return Interop.fromRx(real.scheduleDirect(run, delay, unit));
    }
}
