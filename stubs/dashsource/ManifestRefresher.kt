// Stand-in for ExoPlayer's DashMediaSource's manifest refresh (private startLoadingManifest, R8 name B): the refresh runnable's target.
package dashsource

interface ManifestRefresher {
    fun B()
}
