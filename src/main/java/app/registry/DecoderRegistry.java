/*
 * Stores pairs that bind a data class to its Decoder in a raw list, which callers fill and scan
 * directly.
 */
package app.registry;

import java.util.ArrayList;

import codec.Decoder;

/**
 * Holds decoders registered for data classes.
 */
public final class DecoderRegistry {

    /**
     * Raw and unsynchronized, and meant to hold DecoderEntry values.
     */
    public final ArrayList entries = new ArrayList();

    public static final class DecoderEntry<T> {

        public final Class<T> dataClass;

        public final Decoder<T> decoder;

        public DecoderEntry(
                Class<T> dataClass,
                Decoder<T> decoder
        ) {
            this.dataClass = dataClass;
            this.decoder = decoder;
        }
    }
}
