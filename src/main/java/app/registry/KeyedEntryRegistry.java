/*
 * Groups class pairs and their ResourceDecoders under string keys, which are kept in
 * first-registration order. getOrCreateEntries returns the stored list itself, so callers add
 * pairs to it. findRegisteredClasses scans the keys in that order. Both methods lock on the
 * registry instance.
 */
package app.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.load.ResourceDecoder;

/**
 * Registry of class pairs grouped under string keys - each key can hold multiple pairs of
 * registered classes, each with its corresponding {@link ResourceDecoder}.
 */
public final class KeyedEntryRegistry {

    public final ArrayList keys = new ArrayList();
    public final HashMap entriesByKey = new HashMap();

    public final synchronized List<TranscodeEntry<?, ?>> getOrCreateEntries(String key) {
        // Each key is listed once, so repeat calls keep the key in its original position.
        if (!keys.contains(key)) {
            keys.add(key);
        }
        List entries = (List) entriesByKey.get(key);
        if (entries == null) {
            entries = new ArrayList();
            entriesByKey.put(key, entries);
        }
        return entries;
    }

    public final synchronized ArrayList findRegisteredClasses(
            Class dataClass,
            Class resourceClass
    ) {
        ArrayList result = new ArrayList();
        for (String key : (ArrayList<String>) keys) {
            List entries = (List) entriesByKey.get(key);
            if (entries == null) {
                continue;
            }
            for (TranscodeEntry entry : (List<TranscodeEntry>) entries) {
                // An entry matches when its data class is dataClass or a supertype of it, and its
                // resource class is resourceClass or a subtype of it. For example, entry
                // (InputStream, Bitmap) matches request (FileInputStream, Object), and a later
                // Bitmap match is skipped as a duplicate.
                if (entry.dataClass.isAssignableFrom(dataClass) &&
                        resourceClass.isAssignableFrom(entry.resourceClass) &&
                        !result.contains(entry.resourceClass)) {
                    result.add(entry.resourceClass);
                }
            }
        }
        return result;
    }

    public static final class TranscodeEntry<T, R> {

        public final Class<T> dataClass;

        public final Class<R> resourceClass;

        public final ResourceDecoder<T, R> codec;

        public TranscodeEntry(
                Class<T> dataClass,
                Class<R> resourceClass,
                ResourceDecoder<T, R> codec
        ) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.codec = codec;
        }
    }
}
