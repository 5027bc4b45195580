package app.security.eligibility

internal class BusyboxCheck(
    private val rootEligibilityProvider: RootEligibilityProvider,
) : () -> Boolean {
    override operator fun invoke(): Boolean {
        // This uses the same checkForBinary probe that RootCheck applies to "su" and "magisk".
        return rootEligibilityProvider.rootUtils.checkForBinary("busybox")
    }
}
