/*
 * Contract for looking up strings, plurals, booleans and drawable ids, either by integer id or by
 * string key. Its default members wrap an id in VarArgKey and format it through the vararg
 * getString overload.
 */
package app.resources

interface ResourceProvider {

    fun getBoolean(resId: Int): Boolean

    fun getDrawableId(resId: String): Int

    fun getQuantityString(
        resId: Int, quantity: Int, vararg arguments: Any?
    ): String

    fun argKey(resId: Int) = VarArgKey(resId)

    /**
     * Same result as getString(resId).
     */
    fun getValue(resId: Int) = getString(resId)

    fun String.getStringForKey(): String? =
        getString(this)

    fun getString(resId: Int): String

    fun getString(resId: Int, vararg arguments: Any?): String

    fun getString(key: String): String?

    fun getString(key: String, vararg arguments: Any?): String?

    infix fun VarArgKey.formatWith(arg: Any) = getString(key, arg)

    /**
     * Spreads the array so that each element becomes a separate format argument.
     */
    fun VarArgKey.formatWithArgs(args: Array<out Any?>) = getString(key, *args)

    /**
     * Wraps an integer resource id so the formatting extensions can be called on it.
     */
    data class VarArgKey(val key: Int)
}
