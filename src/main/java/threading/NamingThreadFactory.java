/*
 * Wraps a delegate ThreadFactory. The delegate creates each thread, which is then renamed if a
 * format is set and given the daemon flag if one is set; null leaves either property as the
 * delegate made it.
 */
package threading;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamingThreadFactory implements ThreadFactory {
    public final ThreadFactory factory;
    public final String nameFormat;
    public final AtomicLong counter;
    public final Boolean daemon;

    public NamingThreadFactory(ThreadFactory factory, String nameFormat, AtomicLong counter, Boolean daemon) {
        this.factory = factory;
        this.nameFormat = nameFormat;
        this.counter = counter;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable r) {
        var thread = factory.newThread(r);
        String name;

        if (nameFormat != null) {
            name = nameFormat;
            // A format without a counter fails here with NullPointerException. With format
            // "worker-%d" and the counter at 0, threads are named worker-0, worker-1, and so on.
            Objects.requireNonNull(counter);
            thread.setName(String.format(Locale.ROOT, name, counter.getAndIncrement()));
        }

        if (daemon != null) {
            thread.setDaemon(daemon);
        }

        return thread;
    }
}
