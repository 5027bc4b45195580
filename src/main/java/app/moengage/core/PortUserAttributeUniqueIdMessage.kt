/*
 * Builds the log text for portUserAttributeUniqueId() from the upgrade handler's tag each time it
 * is invoked.
 */
package app.moengage.core

import kotlin.jvm.functions.Function0

internal class PortUserAttributeUniqueIdMessage(private val handler: DatabaseUpgradeHandler): Function0<String> {

    override fun invoke(): String {
        return " portUserAttributeUniqueId() : ${handler.tag}"
    }
}
