/*
 * Declares a cache of T that can be written, invalidated and read.
 */
package app.cache3

import dj0.b_2
import dj0.k_2

interface DataCache<T> {
    fun write(data: T): b_2
    fun invalidate(): b_2
    fun read(): k_2<T>
}
