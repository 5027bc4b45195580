package app.core.mvp

/**
 * Base class for MVP presenters.
 */
abstract class BasePresenter<V : MvpView>(view: V) : Presenter {

    /**
     * The presenter's view.
     */
    var view: V? = view

    /**
     * Returns the attached view.
     *
     * @return The view.
     */
    val attachedView: V?
        @JvmName("attachedViewOrNull") get() = view?.takeIf { it.isActive }

    val currentView: V? get() = attachedView

    fun getAttachedView(): V? = attachedView

    fun attachedView(): V? = attachedView

    open fun currentView(): V? = attachedView

    /**
     * Drops the view reference, so view and attachedView are null afterwards.
     */
    override fun onDestroy() {
        view = null
    }
}
