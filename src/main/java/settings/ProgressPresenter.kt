package settings

/** A presenter whose screen starts loading, shows progress, and can retry. */
interface ProgressPresenter {
    /** Submits the screen's choices; null when a required value is missing. */
    val uiState: androidx.lifecycle.LiveData<app.resource.Resource<Unit>>?

    fun start()

    fun showProgress()

    fun showRetry()
}
