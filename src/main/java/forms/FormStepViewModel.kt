package forms

import androidx.lifecycle.n0_2
import app.screen.BaseViewModel

/** One step of a form: whether it was submitted, and the step's state while it has one. */
open class FormStepViewModel : BaseViewModel() {
    val submitted = n0_2<Boolean>(false)
    var state: StepState? = null

    /** The step's loading flag. */
    class StepState {
        val loading = n0_2<Boolean>(false)
    }
}
