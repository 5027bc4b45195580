/*
 * Fetch reports back through LoadCallback with an optional loading flag and untyped items, or
 * onError.
 */
package contactpicker

import java.util.ArrayList

interface Presenter {
    val items: ArrayList<*>
    fun fetch(callback: LoadCallback, refresh: Boolean)
    fun onDestroy()

    interface LoadCallback {
        fun onResult(loading: Boolean?, items: List<*>)
        fun onError()
    }
}
