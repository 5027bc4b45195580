/*
 * A shared action that does nothing; the sample App version item uses it.
 */
package more.details.ui

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
