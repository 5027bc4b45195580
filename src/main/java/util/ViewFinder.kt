package util

import android.view.View
import android.view.ViewGroup

/** Finds a view among a root's children, as generated view bindings do. */
object ViewFinder {
    /** The first view with this id under any direct child of rootView, or null. */
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View): T? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<T>(id)
            if (view != null) return view
        }
        return null
    }

    @JvmStatic
    fun findView(id: Int, rootView: View): View? = findChildViewById<View>(id, rootView)

    @JvmStatic
    fun findChildView(id: Int, rootView: View): View? = findChildViewById<View>(id, rootView)
}

fun <T : View> findChildViewById(id: Int, rootView: View): T? = ViewFinder.findChildViewById(id, rootView)
