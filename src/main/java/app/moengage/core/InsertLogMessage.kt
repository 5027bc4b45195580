/*
 * Builds the log text for insert() from the DAO's tag each time it is invoked.
 */
package app.moengage.core

internal class InsertLogMessage(private val dao: BaseDao) : Function0<String> {
    override fun invoke(): String {
        return " insert() : ${dao.tag}"
    }
}
