// Stand-in for the Facebook SDK's GraphRequestBatch under another name (SDK not on the class path): its callbacks and the handler they run on; LoadingState is its progress callback.
package app.progress

import android.os.Handler

class AuthorizePaymentState {
    val listeners: MutableList<Any> = ArrayList()

    var handler: Handler? = null

    fun interface LoadingState {
        fun onProgress()
    }
}
