package app.registry;

import java.util.ArrayList;

import com.bumptech.glide.load.Encoder;

/**
 * Holds the {@link Encoder}s registered for data classes and returns the first one whose data
 * class accepts a given class.
 */
public final class EncoderRegistry {

    public final ArrayList entries = new ArrayList();

    /**
     * The first matching entry wins, so register narrow data classes before broad ones. Returns
     * null when none matches.
     */
    public final synchronized <Z> Encoder<Z> getEncoder(Class<Z> dataClass) {
        int size = this.entries.size();
        int i = 0;
        while (i < size) {
            EncoderRegistry.EncoderEntry<?> entry = (EncoderRegistry.EncoderEntry) this.entries.get(i);
            // An entry for Object accepts every class and hides all entries added after it.
            if (entry.dataClass.isAssignableFrom(dataClass)) {
                return (Encoder<Z>) entry.encoder;
            }
            i++;
        }
        return null;
    }

    public static final class EncoderEntry<T> {

        public final Class<T> dataClass;

        public final Encoder<T> encoder;

        public EncoderEntry(
                Class<T> dataClass,
                Encoder<T> encoder
        ) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }
}
