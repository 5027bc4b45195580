/*
 * List iterator over a SnapshotStateList that reads and writes through the list. It fails fast
 * when the list's modification count changes behind it, and its own add, remove and set refresh
 * the stored count.
 */
package app.state.collections

import java.util.ConcurrentModificationException

private class SnapshotListIterator<T>(
        private val list: SnapshotStateList<T>,
        index: Int
) : MutableListIterator<T> {
        /**
         * Holds the index of the element before the cursor, so a start of 0 becomes -1. hasNext
         * then checks -1 < size - 1, and next returns list[0] and sets the index to 0.
         */
        private var index = index - 1
        private var modCount = list.modificationCount()

        private fun checkForComodification() {
                if (list.modificationCount() != modCount)
                        throw ConcurrentModificationException()
        }

        override fun add(element: T) {
                checkForComodification()
                list.add(index + 1, element)
                // Moving past the inserted element keeps the following next() from returning it.
                index++
                modCount = list.modificationCount()
        }

        override fun hasNext(): Boolean = index < list.size - 1

        override fun hasPrevious(): Boolean = index >= 0

        override fun next(): T {
                checkForComodification()
                val newIndex = index + 1
                checkElementIndex(newIndex, list.size)
                return list[newIndex].also { index = newIndex }
        }

        override fun nextIndex(): Int = index + 1

        override fun previous(): T {
                checkForComodification()
                checkElementIndex(index, list.size)
                return list[index].also { index-- }
        }

        override fun previousIndex(): Int = index

        override fun remove() {
                checkForComodification()
                list.removeAt(index)
                index--
                modCount = list.modificationCount()
        }

        override fun set(element: T) {
                checkForComodification()
                list[index] = element
                modCount = list.modificationCount()
        }
}
