/*
 * Identity function on Booleans, passed into ActivationCallback's wallet-active chain.
 */
package activationcode

object BooleanIdentity : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean): Boolean {
        return p1
    }
}
