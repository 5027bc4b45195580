/*
 * Base fragment that forwards the loading, error and success view calls to a
 * LoadingErrorSuccessDisplayer. Unlike the activity version, it creates the displayer in onCreate
 * but attaches it to the view lifecycle in onViewCreated. It also hides loading before showing
 * errors and when the view is destroyed. Nearly all view methods are final.
 */
package app.payment

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import app.core.mvp.BaseFragment
import app.core.mvp.Presenter
import com.galnobex.core.daldalix.ErrorDialogBuilder
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import com.galnobex.core.daldalix.SuccessStateBuilder
import com.galnobex.mpsdk.api.io.MPSDKError

/**
 * Base fragment implementation for [DaldaLixView].
 *
 * Override [onStopExtra] for work that runs when the fragment stops.
 */
abstract class BaseDaldaLixFragment<P : Presenter> : BaseFragment<P>(),
    DaldaLixView {

    lateinit var lesDisplayer: LoadingErrorSuccessDisplayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // childFragmentManager scopes any dialogs the displayer shows to this fragment.
        // requireContext throws if the fragment is not attached.
        lesDisplayer = LoadingErrorSuccessDisplayer(requireContext(), childFragmentManager, false, false)
    }

    final override fun configureState(configure: (ErrorDialogBuilder) -> Unit) {
        lesDisplayer.configureState(configure)
    }

    final override fun configureStateExtended(configure: (SuccessStateBuilder) -> Unit) {
        lesDisplayer.configureStateExtended(configure)
    }

    open fun onStopExtra() = Unit

    override fun onStop() {
        // Subclass work runs before the framework stop.
        onStopExtra()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle owner is used, so the observer follows each view instance. A
        // recreated view registers the same displayer with its new lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(lesDisplayer)
    }

    override fun onDestroyView() {
        // Loading is dismissed before the view is released, since the fragment itself may stay
        // alive.
        hideLoading()
        super.onDestroyView()
    }

    final override fun showError(error: Throwable) {
        // Loading is cleared first, so an error never appears under a lingering progress
        // indicator.
        hideLoading()
        lesDisplayer.showError(error)
    }

    final override fun handleError(error: MPSDKError): Boolean {
        hideLoading()
        return lesDisplayer.handleError(error)
    }

    final override fun showMessage(@StringRes messageRes: Int) = lesDisplayer.showMessage(messageRes)

    final override fun hideLoading() = lesDisplayer.hideLoading()
}
