// Stand-in for kotlinx.collections.immutable's PersistentList under its shortened name (that library is
// not in the build): every change returns a new list; H is removeAt, x0 is removeAll by predicate.
package n1

interface c_2<E> : a_2<E> {
    fun builder(): Builder<E>

    fun addAll(elements: Collection<E>): c_2<E>

    fun remove(element: E): c_2<E>

    fun removeAll(elements: Collection<E>): c_2<E>

    fun H(index: Int): c_2<E>

    fun x0(predicate: (E) -> Boolean): c_2<E>

    /** Mutable copy of a persistent list; build() gives a persistent list again. */
    interface Builder<E> : MutableList<E> {
        fun build(): c_2<E>
    }
}
