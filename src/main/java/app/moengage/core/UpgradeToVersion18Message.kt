/*
 * Builds the log text for upgradeToVersion18() from the upgrade handler's tag on each invocation.
 */
package app.moengage.core

import kotlin.jvm.functions.Function0

internal class UpgradeToVersion18Message(private val handler: DatabaseUpgradeHandler) : Function0<String> {
    override fun invoke(): String {
        return " upgradeToVersion18() : ${handler.tag}"
    }
}
