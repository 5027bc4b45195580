package app.security.eligibility

internal class CustomBuildCheck(
    private val rootEligibilityProvider: RootEligibilityProvider,
) : () -> Boolean {
    override operator fun invoke(): Boolean {
        // This delegates entirely to rootUtils.checkForRootNative(), which RootCheck also consults.
        return rootEligibilityProvider.rootUtils.checkForRootNative()
    }
}
