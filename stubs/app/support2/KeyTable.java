// Stand-in for gRPC's Metadata (gRPC is not on the class path) under another name, as IdCodec (gRPC's InternalMetadata) uses it: the unpadded Base64 encoding, the ASCII marshaller type, the key-name characters and the key.
package app.support2;

import com.google.common.io.BaseEncoding;

import java.util.BitSet;

public final class KeyTable {
    public static final BaseEncoding ENCODING = BaseEncoding.base64().omitPadding();

    public interface Matcher<T> {
    }

    public static final class Chars {
        /** The characters a key name may hold: 0-9, a-z, '-', '_' and '.'. */
        public static final BitSet BITS = new BitSet(0x7f);

        static {
            BITS.set('0', '9' + 1);
            BITS.set('a', 'z' + 1);
            BITS.set('-');
            BITS.set('_');
            BITS.set('.');
        }
    }

    public static class Key<T> {
        public final String name;
        public final boolean pseudoHeader;
        public final Matcher<T> marshaller;

        public Key(String name, boolean pseudoHeader, Matcher<T> marshaller) {
            this.name = name;
            this.pseudoHeader = pseudoHeader;
            this.marshaller = marshaller;
        }
    }
}
