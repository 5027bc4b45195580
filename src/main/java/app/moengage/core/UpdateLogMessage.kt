/*
 * Builds the log text for update() from the DAO's tag each time it is invoked.
 */
package app.moengage.core

internal class UpdateLogMessage(private val dao: BaseDao) : Function0<String> {
    override fun invoke(): String {
        return " update() : ${dao.tag}"
    }
}
