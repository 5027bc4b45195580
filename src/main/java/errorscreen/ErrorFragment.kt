package errorscreen

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import base.BaseFragment
import databinding.ErrorScreenBinding
import errorstate.ErrorViewModel

/** The error screen; pulling to refresh asks its view model to retry. */
class ErrorFragment : BaseFragment() {
    private val viewModel: ErrorViewModel by viewModels()

    fun requireViewModel(): ViewModel = viewModel

    /** Ends the refresh indicator once the retry has settled. */
    class RefreshCallback(private val binding: ErrorScreenBinding) : () -> Unit {
        override fun invoke() {
            binding.swipeRefresh.isRefreshing = false
        }
    }
}
