package app.core.mvp

/**
 * Interface for MVP Views (Activities, Fragments, etc).
 */
interface MvpView {

    /**
     * BaseFragment's isActive reads isAdded, not a value set here.
     */
    fun setActive(active: Boolean)

    /**
     * Returns true if the view is in active state.
     *
     * @return The active state.
     */
    val isActive: Boolean
}
