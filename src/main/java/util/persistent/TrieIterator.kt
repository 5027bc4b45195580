package util.persistent

import java.util.NoSuchElementException

/**
 * Iterates the leaves of a persistent vector's trie (32 slots a node, 5 bits of index a level).
 *
 * @param root the root node of the trie.
 * @param index the index to start iteration.
 * @param rootSize the number of elements held in the trie.
 * @param height the height of the trie.
 */
public class TrieIterator<out E>(root: Array<Any?>, index: Int, rootSize: Int, public var height: Int) : PersistentIterator<E>(index, rootSize) {
    public var rootSize: Int
        get() = size
        set(value) {
            size = value
        }

    public var path: Array<Any?> = arrayOfNulls(height)

    /** True when the iterator stands after the last element, with the path on that element. */
    public var atTailBoundary: Boolean = index == rootSize

    init {
        path[0] = root
        resetPath(index - if (atTailBoundary) 1 else 0, 1)
    }

    /** Fills the path from [startLevel] down to the leaf that holds [index]. */
    public fun resetPath(index: Int, startLevel: Int) {
        var shift = (height - startLevel) * 5
        var i = startLevel
        while (i < height) {
            @Suppress("UNCHECKED_CAST")
            path[i] = (path[i - 1] as Array<Any?>)[(index shr shift) and 31]
            shift -= 5
            i += 1
        }
    }

    private fun resetPathIfNeeded(indexPredicate: Int) {
        var shift = 0
        while (((index shr shift) and 31) == indexPredicate) {
            shift += 5
        }
        if (shift > 0) {
            val level = height - 1 - shift / 5
            resetPath(index, level + 1)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun elementAtCurrentIndex(): E = (path[height - 1] as Array<E>)[index and 31]

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        val result = elementAtCurrentIndex()
        index += 1
        if (index == size) {
            atTailBoundary = true
            return result
        }
        resetPathIfNeeded(0)
        return result
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        index -= 1
        if (atTailBoundary) {
            atTailBoundary = false
            return elementAtCurrentIndex()
        }
        resetPathIfNeeded(31)
        return elementAtCurrentIndex()
    }
}
