// Stand-in for Kotlin's Lazy under its shortened name: the real kotlin.Lazy.
package fk0

typealias g_2<T> = Lazy<T>
