package util.persistent

/**
 * Base of the persistent lists: implements membership and removal through [indexOf], the iterators through [listIterator] and [addAll] through the builder.
 */
public sealed class PersistentListBase<E> : AbstractList<E>(), n1.c_2<E> {
    public override fun addAll(elements: Collection<E>): n1.c_2<E> = builder().apply { addAll(elements) }.build()

    /**
     * Membership relies on indexOf returning -1 when the element is absent.
     */
    public final override fun contains(element: E): Boolean = indexOf(element) != -1

    public final override fun containsAll(elements: Collection<E>): Boolean = elements.all { contains(it) }

    public final override fun iterator(): Iterator<E> = listIterator()

    public final override fun listIterator(): ListIterator<E> = listIterator(0)

    public final override fun remove(element: E): n1.c_2<E> {
        val index = indexOf(element)
        // Only the first match is removed. With no match, the same instance is returned unchanged.
        return if (index == -1) this else H(index)
    }

    /**
     * Removes every occurrence of each element found in elements, not just one.
     */
    public final override fun removeAll(elements: Collection<E>): n1.c_2<E> = x0 { it in elements }

    public final override fun subList(fromIndex: Int, toIndex: Int): List<E> = n1.a_2.a_3(this, fromIndex, toIndex)
}
