/*
 * Walks an array buffer in both directions: next reads at index and then advances, while previous
 * steps back and then reads.
 */
package util.persistent

import java.util.NoSuchElementException

/**
 * A list iterator over an array buffer.
 */
public class ArrayIterator<out T>(private val buffer: Array<out T>, index: Int, size: Int) : PersistentIterator<T>(index, size) {
    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        return buffer[index++]
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        return buffer[--index]
    }
}
