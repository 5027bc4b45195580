/*
 * Builds the log text for delete() from the DAO's tag each time it is invoked.
 */
package app.moengage.core

internal class DeleteLogMessage(private val dao: BaseDao) : Function0<String> {
    override fun invoke(): String {
        return " delete() : ${dao.tag}"
    }
}
