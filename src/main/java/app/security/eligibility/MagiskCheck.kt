package app.security.eligibility

import qh0.a_2

internal class MagiskCheck(
    private val rootEligibilityProvider: RootEligibilityProvider,
) : () -> Boolean {
    override operator fun invoke(): Boolean {
        // This is the same probe as RootCheck's final condition, run on its own.
        return a_2.a("magisk")
    }
}
