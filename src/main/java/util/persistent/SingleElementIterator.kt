package util.persistent

import java.util.NoSuchElementException

/**
 * A list iterator over a single element.
 *
 * @property value the value of the element to iterate.
 */
public class SingleElementIterator<out E>(private val value: E, index: Int) : PersistentIterator<E>(index, 1) {
    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        // Size is fixed at 1, so index only moves between 0 and 1, and both directions yield the
        // same value.
        index++
        return value
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        index--
        return value
    }
}
