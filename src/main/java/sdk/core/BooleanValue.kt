package sdk.core

import state.ValueHolder

class BooleanValue (private val value:Boolean):ValueHolder {

  override fun getValue(): Boolean{
    return value
  }
}
