/*
 * Keeps a cache of load paths keyed by MultiClassKey, an atomically swappable last key, and one
 * shared LoadPath built with Object in every class slot.
 */
package app.registry;

import analytics.events.SharedUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

/**
 * Cache of load paths by class key, with a shared default path over {@link Object}.
 */
public final class RegistryDefaults {

    /**
     * Load paths cached by MultiClassKey.
     */
    public final androidx.collection.a_2<MultiClassKey, LoadPath<?, ?, ?>> cache =
            new androidx.collection.a_2();

    public final AtomicReference<MultiClassKey> lastKey = new AtomicReference();

    public static final LoadPath<?, ?, ?> defaultPath;

    static {
        // A single DecodePath from Object to Object with no decoders, SharedUtils in the
        // transcoder slot and a null pool.
        List singletonList = Collections.singletonList(new DecodePath(
                (Class) Object.class,
                (Class) Object.class,
                (Class) Object.class,
                Collections.emptyList(),
                new SharedUtils(),
                null));

        // Wraps that one path, and the trailing null is again the pool argument.
        defaultPath = new LoadPath(
                Object.class,
                Object.class,
                Object.class,
                singletonList,
                null);
    }
}
