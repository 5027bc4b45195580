/*
 * Implements a mutable list iterator over a persistent list builder whose elements sit in a trie
 * holding a multiple of 32 elements, followed by a tail buffer. Reads go through a TrieIterator
 * for the trie part and index the builder's tail directly for the rest. Each mutation goes through
 * the builder and then resyncs size and the saved modification count and rebuilds the leaf
 * iterator. Remove and set need a preceding next or previous.
 */
package util.persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

/**
 * Iterator used to implement the mutating list iterator.
 *
 * @property builder the persistent vector builder.
 * @property index the index of the first element to return from the iterator.
 */
public class PersistentListIterator<T>(private val builder: PersistentListBuilder<T>, index: Int) : PersistentIterator<T>(index, builder.size), MutableListIterator<T> {
    /**
     * Null when the builder has no root, in which case every element is in the tail.
     */
    private var leafIterator: TrieIterator<T>? = null

    /**
     * Index of the element last returned by next or previous. It is -1 before any move and after
     * add or remove, which makes remove and set fail their check.
     */
    private var lastIndex = -1

    // Concurrent modification detection
    private var modCount: Int = builder.modCount

    init {
        resetIterator()
    }

    private fun checkModCount() {
        if (modCount != builder.modCount) throw ConcurrentModificationException()
    }

    /**
     * Points the leaf iterator at the builder's current root and the current index,
     * reusing the existing leaf iterator when there is one.
     */
    private fun resetIterator() {
        val root = builder.root ?: run {
            leafIterator = null
            return
        }

        // Number of elements held in the trie, always a multiple of 32. For example, size 40 gives
        // 39 with the low five bits cleared, which is 32, leaving 8 elements in the tail.
        val rootSize = (builder.size - 1) and 0x1f.inv()
        val indexRoot = if (index > rootSize) rootSize else index
        val iteratorHeight = builder.shift / 5 + 1

        leafIterator.let {
            if (it == null) leafIterator = TrieIterator(root, indexRoot, rootSize, iteratorHeight)
            else {
                it.index = indexRoot
                it.rootSize = rootSize
                it.height = iteratorHeight

                if (it.path.size < iteratorHeight) it.path = arrayOfNulls(iteratorHeight)
                it.path[0] = root
                val atTail = indexRoot == rootSize
                it.atTailBoundary = atTail
                // At the tail boundary indexRoot lies just past the last trie element, so the path
                // is built for the element before it.
                it.resetPath(indexRoot - (if (atTail) 1 else 0), 1)
            }
        }
    }

    override fun add(element: T) {
        checkModCount()
        builder.add(index, element)
        index++
        size = builder.size
        modCount = builder.modCount
        lastIndex = -1
        resetIterator()
    }

    override fun next(): T {
        checkModCount()
        if (!hasNext()) throw NoSuchElementException()

        val index = index.also { lastIndex = it }
        val it = leafIterator
        return if (it == null) {
            this.index = index + 1
            builder.tail[index] as T
        } else {
            if (it.hasNext()) {
                this.index++
                it.next()
            } else {
                // Once the trie is exhausted, the tail offset is index minus rootSize. For
                // example, index 35 with rootSize 32 reads tail[3].
                builder.tail[this.index++ - it.rootSize] as T
            }
        }
    }

    override fun previous(): T {
        checkModCount()
        if (!hasPrevious()) throw NoSuchElementException()

        val index = index - 1
        lastIndex = index
        val it = leafIterator
        return if (it == null) {
            this.index = index
            builder.tail[index] as T
        } else {
            if (this.index > it.rootSize) {
                this.index = index
                builder.tail[index - it.rootSize] as T
            } else {
                this.index = index
                it.previous()
            }
        }
    }

    override fun remove() {
        checkModCount()
        val index = lastIndex
        check(index != -1)
        builder.removeAt(index)
        // After next, the removed element sat before the cursor, so the cursor moves back onto its
        // slot. After previous, lastIndex equals index, so the cursor stays where it is.
        if (index < this@PersistentListIterator.index) this@PersistentListIterator.index = index
        size = builder.size
        modCount = builder.modCount
        lastIndex = -1
        resetIterator()
    }

    override fun set(element: T) {
        checkModCount()
        val index = lastIndex
        check(index != -1)
        builder[index] = element
        modCount = builder.modCount
        resetIterator()
    }
}
