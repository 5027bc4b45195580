package app.referral2

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.FunctionReference

class PostErrorReference(receiver: MutableLiveData<Any?>) : FunctionReference(1, receiver, MutableLiveData::class.java, "postValue", "postValue(Ljava/lang/Object;)V", 0), (Any?) -> Unit {
    /**
     * postValue works from any thread; a non-Throwable argument makes the cast throw.
     */
    override fun invoke(p1: Any?) {
        (this.receiver as MutableLiveData<Any?>).postValue(p1 as Throwable?)
    }
}
