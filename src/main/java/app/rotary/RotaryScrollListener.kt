/*
 * A contract for receiving rotary scroll events in a pre phase and a main phase.
 */
package app.rotary

import app.node.BindingHolder

interface RotaryScrollListener : BindingHolder {
    fun onPreRotaryScroll(event: RotaryScrollEvent): Boolean
    fun onRotaryScroll(event: RotaryScrollEvent): Boolean
}
