/*
 * Wraps a String-to-String map and gives it value semantics by delegating equals, hashCode and
 * toString to that map.
 */
package app.keyset;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImmutableStringMap {
    /**
     * A shared empty instance; its backing map is unmodifiable, so puts through map throw
     * UnsupportedOperationException.
     */
    public static final ImmutableStringMap EMPTY = new ImmutableStringMap(Collections.unmodifiableMap(new HashMap()));
    public final Map<String, String> map;

    public ImmutableStringMap(Map<String, String> map) {
        // Keeps the given reference without copying, so equality and hash follow whatever the
        // passed map holds at the time of the call.
        this.map = map;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof ImmutableStringMap)) {
            return false;
        }
        return this.map.equals(((ImmutableStringMap) obj).map);
    }

    public int hashCode() {
        return this.map.hashCode();
    }

    public String toString() {
        return this.map.toString();
    }

    public ImmutableStringMap() {
        throw null;
    }
}
