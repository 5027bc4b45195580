package app.lazy;

import app.provider.ProvidedValue;

/** A provider whose value arrives later; the callback waiting for it is told once it is provided. */
public class LazyProvider {
    /** The value before one is provided. */
    public static final Object UNSET = new Object();

    public volatile Object value = UNSET;

    public Callback pendingCallback;

    /** Told of the value once it is provided. */
    public interface Callback {
        void onProvided(ProvidedValue value);
    }
}
