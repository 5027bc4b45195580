/*
 * Runs a fixed lifecycle order for its subclasses. onCreate builds the displayer, and
 * onViewCreated builds the presenter, attaches the displayer to the view lifecycle, then calls
 * setupViews and setupListeners. onDestroyView hides loading before the view goes and destroys the
 * presenter after. Every loading, message, error and state call forwards to the one displayer.
 */
package app.topup2

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.core.mvp.Presenter
import app.payment.DaldaLixView
import com.galnobex.core.daldalix.ErrorDialogBuilder
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import com.galnobex.core.daldalix.SuccessStateBuilder
import com.galnobex.mpsdk.api.io.MPSDKError

/**
 * Base of the top-up fragments: creates the presenter with each view, then sets up views and
 * listeners; loading, error and success states go through a LoadingErrorSuccessDisplayer.
 */
abstract class TopUpPresenterFragment<P : Presenter> : Fragment(), DaldaLixView {

    /**
     * getPresenter is declared by hand, so the property's Java getter is renamed to keep the two
     * signatures apart.
     */
    @get:JvmName("presenterValue")
    lateinit var presenter: P

    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var lesDisplayer: LoadingErrorSuccessDisplayer

    fun getPresenter(): P = presenter

    abstract fun createPresenter(context: Context?, arguments: Bundle?): P

    /**
     * Nothing in this class reads this value; subclasses override it.
     */
    open fun getLayoutResId(): Int = -1

    open fun setupViews() {}

    open fun setupListeners() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lesDisplayer = LoadingErrorSuccessDisplayer(requireContext(), childFragmentManager, false, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new presenter is made for each view, so a recreated view gets a fresh presenter; the
        // context is the application one, or null when the fragment has none.
        presenter = createPresenter(context?.applicationContext, arguments)
        // The displayer follows the view's lifecycle, not the fragment's, so it stops with each
        // view.
        viewLifecycleOwner.lifecycle.addObserver(lesDisplayer)
        setupViews()
        setupListeners()
    }

    override fun onDestroyView() {
        hideLoading()
        super.onDestroyView()
        // The presenter is destroyed only after loading is hidden and the view teardown has run.
        presenter.onDestroy()
    }

    fun showSuccess(configure: SuccessStateBuilder.() -> Unit) = lesDisplayer.configureStateExtended(configure)

    fun showError(configure: ErrorDialogBuilder.() -> Unit) = lesDisplayer.showError(configure)

    fun showLoadingMessage(@StringRes messageRes: Int) = showMessage(messageRes)

    override fun configureState(configure: (ErrorDialogBuilder) -> Unit) = lesDisplayer.configureState(configure)

    override fun configureStateExtended(configure: (SuccessStateBuilder) -> Unit) =
        lesDisplayer.configureStateExtended(configure)

    /**
     * Loading is hidden first, so the error is not shown under a spinner.
     */
    override fun showError(error: Throwable) {
        hideLoading()
        lesDisplayer.showError(error)
    }

    /**
     * The displayer's answer says whether it dealt with the SDK error.
     */
    override fun handleError(error: MPSDKError): Boolean {
        hideLoading()
        return lesDisplayer.handleError(error)
    }

    override fun showMessage(@StringRes messageRes: Int) = lesDisplayer.showMessage(messageRes)

    override fun hideLoading() = lesDisplayer.hideLoading()

    override fun setActive(active: Boolean) = Unit

    /**
     * setActive is ignored; activity is read from whether the fragment is added.
     */
    override val isActive: Boolean
        get() = isAdded
}
