package util.persistent

/**
 * A list iterator over positions 0 until [size], positioned before the element at [index].
 */
public abstract class PersistentIterator<out E>(public var index: Int, public var size: Int) : ListIterator<E> {
    override fun hasNext(): Boolean = index < size

    override fun hasPrevious(): Boolean = index > 0

    override fun nextIndex(): Int = index

    override fun previousIndex(): Int = index - 1
}
