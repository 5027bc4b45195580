/*
 * Shared do-nothing action, used as ModalSheet's default onDismiss.
 */
package app.bottomsheet

object NoOpAction : () -> Unit {
    override operator fun invoke() = Unit
}
