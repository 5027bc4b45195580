/*
 * ValueHolder that returns the Boolean given at construction and never changes it.
 */
package sdk.core


class BooleanValue (private val value:Boolean):ValueHolder {

  override fun getValue(): Boolean{
    return value
  }
}
