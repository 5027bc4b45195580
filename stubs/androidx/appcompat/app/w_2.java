// Stand-in for a shortened helper that Room's generated schema checks share: c puts the last column into the map and returns an empty set of the given capacity.
package androidx.appcompat.app;

import java.util.HashSet;
import java.util.Map;

public final class w_2 {
    public static <K, V, E> HashSet<E> c(Map<K, V> columns, K name, V column, int capacity) {
        columns.put(name, column);
        return new HashSet<>(capacity);
    }
}
