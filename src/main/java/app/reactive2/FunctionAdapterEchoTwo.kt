package app.reactive2

import app.news.segments.SegmentsListSorter

/**
 * Applies SegmentsListSorter through ij0.f_2 and returns its result. The cast leaves type checks
 * to the sorter's own invoke.
 */
class FunctionAdapterEchoTwo(sorter: SegmentsListSorter) : ij0.f_2<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    private val sorter = sorter as Function1<Any?, Any?>

    override fun apply(t: Any?): Any? {
        return sorter.invoke(t)
    }
}
