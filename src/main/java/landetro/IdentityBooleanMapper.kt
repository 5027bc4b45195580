/*
 * Returns its flag unchanged; observeEnabled uses it as a pass-through map step.
 */
package landetro

object IdentityBooleanMapper: (Boolean) -> Boolean {
    override fun invoke(enabled: Boolean): Boolean {
        return enabled
    }
}
