/*
 * A shared function object whose invoke does nothing.
 */
package credit.state

object DefaultUnitAction : ()-> Unit {
    override fun invoke(){}
}
