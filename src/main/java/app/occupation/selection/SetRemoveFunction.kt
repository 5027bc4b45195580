/*
 * Exposes removal from a mutable set as a function; it returns false when the string was absent.
 */
package app.occupation.selection

class SetRemoveFunction(
    private val set: MutableSet<String>
) : (String) -> Boolean {
    override fun invoke(obj: String): Boolean {
        return set.remove(obj)
    }
}
