// Stand-in for Guava's ImmutableList under a shortened name, handing on to the real one: a_2 is its
// builder (c adds, f builds), b an empty iterator, r copies a collection.
package com.google.common.collect

abstract class u_2 private constructor() {
    class a_2<E> {
        private val builder: ImmutableList.Builder<E> = ImmutableList.builder()

        fun c(element: E): a_2<E> {
            builder.add(element)
            return this
        }

        fun f(): ImmutableList<E> = builder.build()
    }

    companion object {
        @JvmField
        val b: UnmodifiableListIterator<Any?> = ImmutableList.of<Any?>().listIterator()

        @JvmStatic
        fun <E> r(elements: Collection<E>): ImmutableList<E> = ImmutableList.copyOf(elements)
    }
}
