package viewbinding

import android.view.View

object ViewFinder {
    /** The first view with this id under any direct child of rootView, or null. */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = util.ViewFinder.findView(id, rootView)
}
