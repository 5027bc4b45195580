/*
 * No-op String callback that DesignTextField uses when onValueChange is defaulted.
 */
package app.bottomsheet

object IgnoredStringCallback : (String) -> Unit {
    override fun invoke(status: String) {
    }
}
