package settings

/** A presenter whose screen starts loading, shows progress, and can retry. */
interface ProgressPresenter {
    fun start()

    fun showProgress()

    fun showRetry()
}
