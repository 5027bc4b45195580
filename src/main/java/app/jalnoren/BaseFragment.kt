package app.jalnoren

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core.mvp.MvpView
import app.core.mvp.Presenter

/**
 * Base of the send-to-friends tab: inflates its layout, makes the presenter once the view exists,
 * then sets the views up; the presenter is destroyed with the view. Active while added.
 */
abstract class BaseFragment : Fragment(), MvpView {

    private var presenter: Presenter? = null

    abstract val layoutResId: Int

    abstract fun createPresenter(context: Context, bundle: Bundle): Presenter

    abstract fun setupViews()

    /** The presenter made for the current view. */
    fun get_array(): Presenter = presenter!!

    /** As Hilt's base fragment does: the tab gets its members from the app graph once attached. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as? JalnoRenFragment)?.let { app.di2.FragmentComponentImpl.inject(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutResId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = createPresenter(requireContext(), arguments ?: Bundle())
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.onDestroy()
    }

    override fun setActive(active: Boolean) = Unit

    override val isActive: Boolean
        get() = isAdded
}
