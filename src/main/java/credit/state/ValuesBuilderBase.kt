/*
 * Base of the builders: modal defaults to false and onDismiss to an empty function.
 */
package credit.state

abstract class ValuesBuilderBase<T: DaldaLix>{
    open var modal: Boolean = false
    open var onDismiss: () -> Unit = {}
}
