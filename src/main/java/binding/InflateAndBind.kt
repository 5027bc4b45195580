package binding

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import app.binding.inflateAndBind as bindContent

/** The activity's content set to the layout and bound, under the name and forms these callers use. */
@JvmName("inflateAndBindExtension")
fun <T : ViewDataBinding> AppCompatActivity.inflateAndBind(layoutId: Int): T = bindContent(layoutId)

fun <T : ViewDataBinding> inflateAndBind(activity: AppCompatActivity, layoutId: Int): T = activity.bindContent(layoutId)

fun bindContentView(activity: AppCompatActivity, layoutId: Int): ViewDataBinding = activity.bindContent(layoutId)
