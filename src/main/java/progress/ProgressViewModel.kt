package progress

import androidx.lifecycle.n0_2
import app.screen.BaseViewModel

/** A view model that shows progress while its work runs. */
open class ProgressViewModel : BaseViewModel() {
    val showProgress = n0_2<Boolean>(false)
    var inProgress = false
}
