package app.support2;

import com.google.common.io.BaseEncoding;

import java.nio.charset.Charset;
import java.util.BitSet;

public final class IdCodec {

    public static final Charset ASCII = Charset.forName("US-ASCII");
    /**
     * This is the same instance as KeyTable.ENCODING.
     */
    public static final BaseEncoding ENCODING = KeyTable.ENCODING;

    public interface Matcher2<T> extends KeyTable.Matcher<T> {
    }

    /**
     * Creates a key for the given name; a name starting with ':' is flagged as such.
     */
    public static <T> KeyTable.Key<T> createMatcher(String encoded, Matcher2<T> matcher) {
        // The empty check comes first so that charAt(0) cannot throw; an empty name is never
        // flagged.
        final boolean startsWithColon = !encoded.isEmpty() && encoded.charAt(0) == ':';
        BitSet bits = KeyTable.Chars.BITS;
        return new KeyTable.Key<>(encoded, startsWithColon, matcher);
    }

}
