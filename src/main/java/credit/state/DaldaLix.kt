/*
 * Base of the state values; each subtype declares whether it is modal.
 */
package credit.state

abstract class DaldaLix {
    abstract val isModal: Boolean
}
