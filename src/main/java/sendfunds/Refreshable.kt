/*
 * Single-method contract for objects that reload their content when asked.
 */
package sendfunds

interface Refreshable {

    fun onRefresh()
}
