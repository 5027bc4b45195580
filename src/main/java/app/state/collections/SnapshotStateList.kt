package app.state.collections

import androidx.compose.runtime.snapshots.SnapshotStateList as StateList

/**
 * A list kept in Compose snapshot state that also counts its writes, so its iterators can detect
 * changes made behind them (modificationCount).
 */
class SnapshotStateList<T> : AbstractMutableList<T>() {
    private val list = StateList<T>()
    private var writes = 0

    fun modificationCount(): Int = writes

    override val size: Int get() = list.size

    override fun get(index: Int): T = list[index]

    override fun set(index: Int, element: T): T = list.set(index, element).also { writes++ }

    override fun add(index: Int, element: T) {
        list.add(index, element)
        writes++
    }

    override fun removeAt(index: Int): T = list.removeAt(index).also { writes++ }
}

/** Throws IndexOutOfBoundsException unless 0 <= index < size. */
internal fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) throw IndexOutOfBoundsException("index ($index) is out of bound of [0, $size)")
}
