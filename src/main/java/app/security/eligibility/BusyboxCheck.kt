package app.security.eligibility

import qh0.a_2

internal class BusyboxCheck(
    private val rootEligibilityProvider: RootEligibilityProvider,
) : () -> Boolean {
    override operator fun invoke(): Boolean {
        // This uses the same a_2.a probe that RootCheck applies to "su" and "magisk".
        return a_2.a("busybox")
    }
}
