package app.signup.profile

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.core.mvp.Presenter
import app.payment.BaseDaldaLixFragment
import app.payment.DaldaLixView
import app.registration.details.PersonalDetailsViewModel
import com.galnobex.core.daldalix.DaldaLixBuilder

/**
 * Base of the sign-up personal-details screen: its presenter is the view model made by
 * [createViewModel] once the view exists, [setupViews] then binds the form, and leaving the screen
 * (stop) lets it count an abandoned step through [trackScreenView].
 */
abstract class BaseProfileFragment : BaseDaldaLixFragment<PersonalDetailsViewModel>() {

    private var savedState: Bundle? = null

    abstract fun createViewModel(context: Context, savedInstanceState: Bundle?): Presenter

    abstract fun setupViews()

    open fun trackScreenView() = Unit

    override fun createPresenter(appContext: Context, arguments: Bundle?): PersonalDetailsViewModel =
        createViewModel(appContext, savedState) as PersonalDetailsViewModel

    @JvmName("requirePresenter")
    fun getPresenter(): PersonalDetailsViewModel = presenter

    /** The navigation controller of the host, or null outside a navigation host. */
    val navController: NavController?
        get() = runCatching { findNavController() }.getOrNull()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        savedState = savedInstanceState
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewReady() = setupViews()

    override fun onStopExtra() = trackScreenView()

    /** Active while added (see BaseFragment.isActive). */
    override fun setActive(active: Boolean) = Unit

    /** Shows an error state built by [configure] over the default error. */
    fun showError(configure: (DaldaLixBuilder) -> Unit) = configureState(configure)

    fun applyDefaultState() = DaldaLixView.DaldaLixViewDefaults.applyDefaultState(this)
}
