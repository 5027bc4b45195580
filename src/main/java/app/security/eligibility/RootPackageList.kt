package app.security.eligibility

internal class RootPackageList(
    private val rootEligibilityProvider: RootEligibilityProvider,
) : () -> Boolean {
    override operator fun invoke(): Boolean {
        // All these package names go to rootUtils.detectPotentiallyDangerousApps in one array, and its result is returned
        // unchanged.
        return rootEligibilityProvider.rootUtils.detectPotentiallyDangerousApps(
            arrayOf(
                "stericson.busybox",
                "stericson.busybox.donate",
                "com.topjohnwu.magisk",
                "com.topjohnwu.magisk.MagiskManager",
                "com.keramidas.TitaniumBackup",
            ),
        )
    }
}
