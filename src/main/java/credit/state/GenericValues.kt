/*
 * Adds an auto-dismiss flag and a dismiss callback, empty by default, to DaldaLix.
 */
package credit.state

abstract class GenericValues: DaldaLix() {
    abstract val autoDismiss: Boolean
    var onDismiss: () -> Unit = {}
}
