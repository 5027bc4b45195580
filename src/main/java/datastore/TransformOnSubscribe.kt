/*
 * Each subscription applies the transform to the held value and hands the result to it::a.
 */
package datastore

class TransformOnSubscribe<T>(private val transform: (T) -> T, private val previous: T) : dj0.w_2<T> {

    override fun subscribe(it: dj0.u_2<T>) {
        transform(previous).run(it::a)
    }
}
