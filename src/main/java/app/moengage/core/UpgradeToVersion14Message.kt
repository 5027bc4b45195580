/*
 * Builds the log text for upgradeToVersion14() from the upgrade handler's tag on each invocation.
 */
package app.moengage.core

import kotlin.jvm.functions.Function0

internal class UpgradeToVersion14Message(private val handler: DatabaseUpgradeHandler) : Function0<String> {
    override fun invoke(): String {
        return " upgradeToVersion14() : ${handler.tag}"
    }

}
