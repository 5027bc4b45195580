// Stand-in for ExoPlayer's DashMediaSource's manifest refresh (private startLoadingManifest, R8 name B): the refresh runnable's target.
package dashsource

interface ManifestRefresher {
    fun B()

    /** The simulated manifest refresh (private processManifest, R8 name A): the manifest is processed again. */
    fun A(scheduleRefresh: Boolean)
}
