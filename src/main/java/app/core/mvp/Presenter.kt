package app.core.mvp

/**
 * Interface for presenters.
 */
interface Presenter {

    /**
     * Called to notify the presenter to destroy itself.
     */
    fun onDestroy()
}
