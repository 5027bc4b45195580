/*
 * When subscribed, stores its value, or null, in the owner under the owner's lock, then calls the
 * observer's a().
 */
package state

class ValueSetter<T>(private val owner: ValueHolder<T>, private val value: T?) : dj0.e_2 {

    override fun subscribe(observer: dj0.c_2) {
        synchronized(owner) {
            owner.value = value
        }
        (observer as nj0.b_2.a_2).a()
    }
}
