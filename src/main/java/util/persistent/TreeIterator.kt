package util.persistent

import java.util.NoSuchElementException

/**
 * Iterates a persistent vector through a [TrieIterator] over the trie, then directly over the tail buffer.
 *
 * @param root the root node of the trie.
 * @param index the index to start iteration.
 * @param tail the tail buffer.
 * @param size the persistent list size.
 * @param height the height of the trie.
 */
public class TreeIterator<out T>(root: Array<Any?>, index: Int, private val tail: Array<out T>, size: Int, height: Int) : PersistentIterator<T>(index, size) {
    private val trieIterator: TrieIterator<T>

    init {
        // Elements below rootSize are in the trie, the rest in the tail.
        val rootSize = (size - 1) and 0x1f.inv()
        // For example, size 70 gives rootSize 64, so starting at 66 parks the trie part at 64.
        // Size 32 gives rootSize 0, so a full single leaf sits in the tail.
        trieIterator = TrieIterator<T>(root, if (index > rootSize) rootSize else index, rootSize, height)
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        // The trie runs out exactly at rootSize. After that, reads go to the tail, offset by
        // rootSize.
        return if (trieIterator.hasNext()) {
            index++
            trieIterator.next()
        } else {
            tail[index++ - trieIterator.rootSize]
        }
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        // Indices above rootSize are still in the tail, so backward steps leave the tail before
        // touching the trie.
        return if (index > trieIterator.rootSize) {
            tail[--index - trieIterator.rootSize]
        } else {
            --index
            trieIterator.previous()
        }
    }
}
