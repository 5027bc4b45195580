package app.core.mvp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.core.ui.CoreActivity

/**
 * Base class for MVP Activities.
 */
abstract class BaseActivity<P : Presenter, VB : ViewBinding> : CoreActivity(), MvpView {

    /**
     * The active state of the view.
     */
    private var active = false

    /**
     * The activity's presenter.
     */
    lateinit var presenter: P

    /**
     * Returns the activity's content binding.
     *
     * @return The content binding.
     */
    lateinit var contentBinding: VB
        private set

    /**
     * Returns a new content binding for the activity.
     *
     * @param layoutInflater The layout inflater.
     * @return The content binding.
     */
    abstract fun createContentBinding(layoutInflater: LayoutInflater): VB

    /**
     * Returns a new presenter for the activity.
     *
     * @param appContext The application context.
     * @param intent The intent used to launch the activity.
     * @return The presenter.
     */
    abstract fun createPresenter(appContext: Context, intent: Intent): P

    /**
     * Called after the presenter has been created.
     */
    open fun onPresenterReady() {}

    /**
     * Called in onCreate before contentBinding has been initialized.
     */
    open fun onPreCreate() {}

    /**
     * Called after onStart has completed.
     */
    open fun onStarted() {}

    /**
     * Called when the view initialization is complete.
     */
    open fun onViewReady() {}

    /**
     * Sets the active state of the view.
     *
     * @param active The active state.
     */
    final override fun setActive(active: Boolean) {
        this.active = active
    }

    /**
     * Order matters. onPreCreate runs before any binding exists, and the content view is set
     * before the presenter is created. onPresenterReady and onViewReady can use both presenter and
     * contentBinding. The view reports active only after all hooks return.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Perform pre-create logic.
        onPreCreate()

        // Initialize the contentBinding and set its view on the activity.
        contentBinding = createContentBinding(layoutInflater)
        setContentView(contentBinding.root)

        // Initialize the presenter.
        presenter = createPresenter(applicationContext, intent)

        // Notify the presenter is ready.
        onPresenterReady()

        // Notify the view is ready.
        onViewReady()

        // Set the view's state to active.
        setActive(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is marked inactive before the presenter is destroyed, so attachedView is null
        // from here on. Because presenter is lateinit, this throws if onCreate never assigned it.
        setActive(false)
        presenter.onDestroy()
    }

    final override fun onStart() {
        super.onStart()
        onStarted()
    }

    final override val isActive: Boolean
        get() = active
}
