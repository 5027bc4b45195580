package binding

import android.app.Activity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Sets an activity's content to a layout through data binding. */
object ContentViewHelper {
    @JvmStatic
    fun setContentView(activity: Activity, layoutId: Int): ViewDataBinding? =
        DataBindingUtil.setContentView(activity, layoutId)
}
