// Stand-in for a shortened class whose real type its callers do not show: e is a shared resource it takes one reference on, f records that it has taken it.
package androidx.recyclerview.selection

open class j_2<T>(@JvmField val e: SharedResource) {
    @JvmField
    var f = false

    /** A resource acquired when its first reference is taken. */
    abstract class SharedResource {
        @JvmField
        var refCount = 0

        abstract fun acquire()
    }
}
