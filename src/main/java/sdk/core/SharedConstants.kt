/*
 * Holds one BindingHolder, created when the object first loads and shared by every reader.
 */
package sdk.core

object SharedConstants {
  val defaultInstance: BindingHolder = BindingHolder()
}
