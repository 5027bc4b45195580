package anr

import ba.c_2

/** Newest report first; a report without a timestamp sorts before the others. */
object ReportComparator : Comparator<c_2> {
    override fun compare(o1: c_2, o2: c_2): Int {
        val own = o1.timestamp ?: return if (o2.timestamp == null) 0 else -1
        val other = o2.timestamp ?: return 1
        return other.compareTo(own)
    }
}
