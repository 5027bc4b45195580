/*
 * Supplies, on invocation, a log message prefixed with the source's tag.
 */
package core.instance

internal class LogoutCompleteLog(val source: DetailsUiState) : Function0<Any> {
    override fun invoke(): Any {
        return "${source.tag} notifyLogoutCompleteListener() : "
    }
}
