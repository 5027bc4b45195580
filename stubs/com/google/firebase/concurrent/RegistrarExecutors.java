// Firebase's executor pools under the field names the app reads: ExecutorsRegistrar keeps them package-private (b is the lite pool, c the blocking pool).
package com.google.firebase.concurrent;

import com.google.firebase.components.Lazy;
import java.util.concurrent.ScheduledExecutorService;

public final class RegistrarExecutors {
    public static final Lazy<ScheduledExecutorService> b = ExecutorsRegistrar.LITE_EXECUTOR;
    public static final Lazy<ScheduledExecutorService> c = ExecutorsRegistrar.BLOCKING_EXECUTOR;
}
