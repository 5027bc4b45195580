package app.events

import androidx.lifecycle.MutableLiveData
import app.livedata.call

/** Static form of [call], for Java callers. */
object EventEmitter {
    @JvmStatic
    fun emit(event: MutableLiveData<Unit>) = event.call()
}
