package app.core.mvp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base class for MVP Fragments.
 */
abstract class BaseFragment<P : Presenter> : Fragment(), MvpView {

    /**
     * The fragment's presenter.
     */
    lateinit var presenter: P

    /**
     * Returns a new presenter for the fragment.
     *
     * @param appContext The application context.
     * @param arguments The arguments bundle.
     * @return The presenter.
     */
    abstract fun createPresenter(appContext: Context, arguments: Bundle?): P

    /**
     * Returns the layout resource ID.
     *
     * @return The layout resource ID.
     */
    open fun getLayoutResId(): Int {
        // -1 means no layout, so onCreateView returns null and no view is inflated.
        return -1
    }

    open fun onPresenterReady() {}

    /**
     * Called after onStart has completed.
     */
    open fun onStarted() {}

    /**
     * Called when the view initialization is complete.
     */
    open fun onViewReady() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutResId = getLayoutResId()
        return when {
            layoutResId != -1 -> inflater.inflate(layoutResId, container, false)
            else -> null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return super.onGetLayoutInflater(savedInstanceState)
    }

    final override fun onStart() {
        super.onStart()
        onStarted()
    }

    /**
     * A presenter is created for each created view, and onDestroyView destroys it, so a recreated
     * view gets a new presenter. activity!! throws if the fragment has no activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize the presenter.
        presenter = createPresenter(activity!!.applicationContext, arguments)

        // Notify the presenter is ready.
        onPresenterReady()

        // Notify the view is ready.
        onViewReady()
    }

    /**
     * Active while the fragment is added, not set through setActive.
     */
    final override val isActive: Boolean
        get() = isAdded

    override fun setActive(active: Boolean) = Unit
}
