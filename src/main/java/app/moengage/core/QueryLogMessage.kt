/*
 * Builds the log text for query() from the DAO's tag each time it is invoked.
 */
package app.moengage.core

import kotlin.jvm.functions.Function0

internal class QueryLogMessage(private val dao: BaseDao) : Function0<String> {
    override fun invoke(): String {
        return " query() : ${dao.tag}"
    }

}
