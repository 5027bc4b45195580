/*
 * Orders strings through a shared singleton. Two nulls compare equal, two non-null strings use
 * String.compareTo, and a non-String argument throws ClassCastException at the casts.
 */
package appindexing;

import java.util.Comparator;

public final class StringComparator implements Comparator {
    public static final StringComparator INSTANCE = new StringComparator();

    // null sorts before any non-null string
    @Override
    public final int compare(Object left, Object right) {
        String lhs = (String) left;
        String rhs = (String) right;

        if (lhs == null) {
            return rhs == null ? 0 : -1;
        } else {
            return rhs == null ? 1 : lhs.compareTo(rhs);
        }
    }
}
