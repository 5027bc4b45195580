package app.security.eligibility

import android.os.Build
import androidx.lifecycle.k_2
import qh0.a_2
import java.util.ArrayList
import java.util.Arrays

internal class RootCheck(
    private val rootEligibilityProvider: RootEligibilityProvider,
) : () -> Boolean {
    override operator fun invoke(): Boolean {
        return with(rootEligibilityProvider.rootUtils) {
            // The checks use || and stop at the first true, so their order decides which later
            // probes run. A null Build.TAGS counts as no match.
            g(ArrayList(Arrays.asList(*k_2.b))) ||
                f(null) ||
                a_2.a("su") ||
                a_2.b() ||
                a_2.c() ||
                // Builds signed with test-keys point to a custom ROM
                Build.TAGS?.contains("test-keys") == true ||
                a_2.e() ||
                d() ||
                a_2.a("magisk")
        }
    }
}
