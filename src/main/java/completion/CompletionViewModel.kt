package completion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.n0_2

/** View model whose [completed] turns true once its work is done. */
open class CompletionViewModel : ViewModel() {
    val completed = n0_2<Boolean>()
}
