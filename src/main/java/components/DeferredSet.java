package components;

import com.google.firebase.inject.Provider;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** A set whose values come from providers; until it is filled the providers wait in providers. */
public class DeferredSet<T> {
    public volatile Set<T> values = null;
    public final Set<Provider<T>> providers = ConcurrentHashMap.newKeySet();
}
