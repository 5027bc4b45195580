/*
 * Base activity for an info screen bound to layout_generic_phyre_info. Subclasses supply the view
 * model through createViewModel. onCreate binds that model to the layout and sends primaryEvent to
 * the overridable closeScreen, while secondaryEvent always calls finish.
 */
package app.generic

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner as e0_2
import app.binding.inflateAndBind
import app.core.base.BaseActivity
import app.databinding.StatusDialogBinding
import app.ui2.ScreenViewModel
import com.galnobex.R

abstract class GenericPhyreInfoScreen<T: ScreenViewModel> : BaseActivity() {

    lateinit var viewModel: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: StatusDialogBinding = inflateAndBind(R.layout.layout_generic_phyre_info)
        // viewModel is lateinit, so a subclass that reads it before super.onCreate has run gets an
        // exception.
        viewModel = createViewModel(this)
        viewModel.primaryEvent.observe(this) { closeScreen() }
        viewModel.secondaryEvent.observe(this) { finish() }
        binding.lifecycleOwner = this
        binding.setStatus(viewModel)
    }

    abstract fun createViewModel(owner: e0_2): T

    open fun closeScreen() {
        finish()
    }
}
