/*
 * Acts as a callable check that returns true when rootUtils.checkForBinary finds a binary named
 * magisk.
 */
package app.security.eligibility

internal class MagiskCheck(
    private val rootEligibilityProvider: RootEligibilityProvider,
) : () -> Boolean {
    override operator fun invoke(): Boolean {
        return rootEligibilityProvider.rootUtils.checkForBinary("magisk")
    }
}
