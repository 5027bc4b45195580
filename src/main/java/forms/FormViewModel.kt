package forms

import androidx.lifecycle.n0_2
import app.screen.BaseViewModel

/** A form screen's view model: whether it was submitted, is loading and has completed. */
open class FormViewModel : BaseViewModel() {
    val submitted = n0_2<Boolean>(false)
    val loading = n0_2<Boolean>(false)
    val completed = n0_2<Boolean>(false)
}
