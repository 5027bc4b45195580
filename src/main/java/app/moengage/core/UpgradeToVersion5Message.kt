/*
 * Builds the log text for upgradeToVersion5(), with no colon before the handler's tag, on each
 * invocation.
 */
package app.moengage.core

import kotlin.jvm.functions.Function0

internal class UpgradeToVersion5Message(private val handler: DatabaseUpgradeHandler) : Function0<String> {
    override fun invoke(): String {
        return " upgradeToVersion5() ${handler.tag}"
    }
}
