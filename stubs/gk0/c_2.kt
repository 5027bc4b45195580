// Stand-in for Kotlin's kotlin.collections.AbstractList under its shortened name: the real class.
package gk0

typealias c_2<E> = kotlin.collections.AbstractList<E>
