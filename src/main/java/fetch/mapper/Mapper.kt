package fetch.mapper

import fetch.options.Options

/**
 * Mappers facilitate converting between [T] and [V].
 */
fun interface Mapper<T, V> {
    /**
     * Implementations may use options, such as its context, or ignore it.
     */
    fun map(value: T, options: Options): V
}
