/*
 * Sets the activity's content view through data binding and makes the activity the binding's
 * lifecycle owner, so bound LiveData values update the views.
 */
package app.binding

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

fun <T: ViewDataBinding> AppCompatActivity.inflateAndBind(layoutId: Int): T {
    val binding: T = DataBindingUtil.setContentView(this, layoutId)
    binding.lifecycleOwner = this
    return binding
}
