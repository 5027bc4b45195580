/*
 * Builds the log text for createAttributeCacheTableIfRequired() from the upgrade handler's tag
 * each time it is invoked.
 */
package app.moengage.core

import kotlin.jvm.functions.Function0

internal class CreateAttributeCacheTableMessage(private val handler: DatabaseUpgradeHandler) : Function0<String> {

    override fun invoke(): String {
        return " createAttributeCacheTableIfRequired() : ${handler.tag}"
    }
}
