/*
 * Posts each error it receives to the given MutableLiveData, null included. postValue lets it be
 * called from any thread.
 */
package app.rewards

import androidx.lifecycle.MutableLiveData

class PostErrorFunction(private val receiver: MutableLiveData<Throwable>) :
    (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        receiver.postValue(error)
    }
}
