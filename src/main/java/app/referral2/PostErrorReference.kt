/*
 * Forwards each value to a LiveData through postValue, which may run off the main thread.
 */
package app.referral2

import androidx.lifecycle.MutableLiveData

class PostErrorReference(private val receiver: MutableLiveData<*>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (this.receiver as MutableLiveData<Any?>).postValue(p1 as Throwable?)
    }
}
