package util.persistent

/**
 * Mutable list that shows its elements as a persistent vector does: a trie of 32-slot nodes
 * ([root], [shift]) for the first elements and a [tail] buffer for the last 1..32.
 * The trie is rebuilt from the elements after each change, when it is next read.
 */
public class PersistentListBuilder<E>(elements: Collection<E> = emptyList()) : AbstractMutableList<E>() {
    private val elements = ArrayList<E>(elements)

    /** Counts structural changes (add, remove); iterators compare it to detect foreign changes. */
    public var modCount: Int = 0
        private set

    private var builtFor = -1
    private var builtRoot: Array<Any?>? = null
    private var builtShift = 0
    private var builtTail: Array<Any?> = arrayOfNulls(32)

    override val size: Int get() = elements.size

    override fun get(index: Int): E = elements[index]

    override fun set(index: Int, element: E): E {
        builtFor = -1
        return elements.set(index, element)
    }

    override fun add(index: Int, element: E) {
        elements.add(index, element)
        modCount++
    }

    override fun removeAt(index: Int): E {
        val removed = elements.removeAt(index)
        modCount++
        return removed
    }

    /** Top node of the trie; null while all elements fit in the tail (32 or fewer). */
    public val root: Array<Any?>? get() = built().builtRoot

    /** Index bits below the root level: 0 when the root is itself a leaf, +5 a level above. */
    public val shift: Int get() = built().builtShift

    /** The last elements, those after the trie, from slot 0. */
    public val tail: Array<Any?> get() = built().builtTail

    private fun built(): PersistentListBuilder<E> {
        if (builtFor == modCount) return this
        val rootSize = if (size <= 32) 0 else (size - 1) and 31.inv()
        var nodes: List<Array<Any?>> = (0 until rootSize step 32).map { start ->
            arrayOfNulls<Any?>(32).also { leaf -> for (i in 0 until 32) leaf[i] = elements[start + i] }
        }
        var shift = 0
        while (nodes.size > 1) {
            nodes = nodes.chunked(32).map { group -> arrayOfNulls<Any?>(32).also { group.forEachIndexed(it::set) } }
            shift += 5
        }
        builtRoot = nodes.firstOrNull()
        builtShift = shift
        builtTail = arrayOfNulls<Any?>(32).also { for (i in rootSize until size) it[i - rootSize] = elements[i] }
        builtFor = modCount
        return this
    }
}
