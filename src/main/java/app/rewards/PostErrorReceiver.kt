/*
 * Forwards every error, null included, to the wrapped MutableLiveData through postValue, which can
 * be called from any thread.
 */
package app.rewards

import androidx.lifecycle.MutableLiveData

class PostErrorReceiver(private val receiver: MutableLiveData<Throwable>) :
    (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        receiver.postValue(error)
    }
}
