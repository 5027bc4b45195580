// Stand-in for lifecycle's ViewModelKt under its shortened name: l = viewModelScope.
package c3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object r_2 {
    @JvmStatic
    fun l(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
