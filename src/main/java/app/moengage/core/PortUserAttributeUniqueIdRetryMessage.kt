/*
 * Builds the same text as PortUserAttributeUniqueIdMessage, the method name followed by the
 * upgrade handler's tag, on each invocation.
 */
package app.moengage.core

import kotlin.jvm.functions.Function0

internal class PortUserAttributeUniqueIdRetryMessage(private val handler: DatabaseUpgradeHandler): Function0<String> {

    override fun invoke(): String {
        return " portUserAttributeUniqueId() : ${handler.tag}"
    }
}
