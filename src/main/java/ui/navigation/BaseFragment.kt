package ui.navigation

import app.core.mvp.Presenter
import app.payment.BaseDaldaLixFragment

/**
 * The MVP fragment base of the sign-up flow, with the steps its presenter drives.
 */
abstract class BaseFragment : BaseDaldaLixFragment<Presenter>() {

    abstract fun hideLoading3()

    abstract fun startSignUp()

    abstract fun setupNavigation()

    /** The sign-up navigation is set up once the view and presenter are ready. */
    override fun onViewReady() = setupNavigation()

    /** Active while added (see BaseFragment.isActive). */
    override fun setActive(active: Boolean) = Unit
}
