package binding

import android.view.View
import androidx.viewbinding.ViewBindings

/** View lookups of the generated bindings, in the argument order these callers use. */
object BindingUtils {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
