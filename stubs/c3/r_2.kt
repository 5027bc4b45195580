// Stand-in for lifecycle's ViewModelKt under its shortened name: l = viewModelScope; R8 put the dispatcher factory's io (h) and main (k) getters here too.
package c3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object r_2 {
    @JvmStatic
    fun l(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun h(dispatchers: app.coroutines.dispatchers.DispatcherFactory) = dispatchers.io

    @JvmStatic
    fun k(dispatchers: app.coroutines.dispatchers.DispatcherFactory) = dispatchers.main
}
