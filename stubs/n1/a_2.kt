// Stand-in for kotlinx.collections.immutable's ImmutableList under its shortened name (that library is
// not in the build): a read-only list; a_3 is its sub-list view over a range of another list.
package n1

interface a_2<E> : List<E> {

    class a_3<E>(private val source: List<E>, private val fromIndex: Int, toIndex: Int) :
        kotlin.collections.AbstractList<E>(), a_2<E> {
        private val _size: Int

        init {
            if (fromIndex < 0 || toIndex > source.size || fromIndex > toIndex) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: ${source.size}")
            }
            _size = toIndex - fromIndex
        }

        override val size: Int get() = _size

        override fun get(index: Int): E {
            if (index < 0 || index >= _size) throw IndexOutOfBoundsException("index: $index, size: $_size")
            return source[fromIndex + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> =
            a_3(source, this.fromIndex + fromIndex, this.fromIndex + toIndex)
    }
}
