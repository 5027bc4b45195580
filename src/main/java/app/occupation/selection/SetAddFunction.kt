/*
 * Exposes adding to a mutable set as a function; it returns false when the string was already
 * present.
 */
package app.occupation.selection

class SetAddFunction(
    private val set: MutableSet<String>
) : (String) -> Boolean {
    override fun invoke(obj: String): Boolean {
        return set.add(obj)
    }
}
