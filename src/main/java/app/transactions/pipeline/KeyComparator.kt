/*
 * Comparator whose behaviour depends on kind: 0 treats payload as a two-argument comparison
 * function, and any other value treats payload as an array of selectors tried in order. A wrong
 * payload type for the kind fails with a ClassCastException at compare time.
 */
package app.transactions.pipeline

public final class KeyComparator<T> (
    private val payload: Any,
    private val kind: Int
) : Comparator<T> {

    override fun compare(a: T?, b: T?): Int {
        return when (kind) {
            0 -> {
                // delegates to a two-argument comparison function
                @Suppress("UNCHECKED_CAST")
                val fn = payload as (T?, T?) -> Int
                fn(a, b)
            }

            else -> {
                // compares by each selector in turn until one differs
                @Suppress("UNCHECKED_CAST")
                val selectors = payload as Array<(T?) -> Comparable<*>?>
                // Stays 0 when every selector gives equal values, or when the array is empty, so
                // such elements compare equal.
                var r = 0
                for (sel in selectors) {
                    // compareValues puts null before any non-null value.
                    val diff = compareValues(sel(a), sel(b))
                    if (diff != 0) {
                        r = diff
                        break
                    }
                }
                r
            }
        }
    }
}
