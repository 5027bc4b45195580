/*
 * A Compose modifier node that answers rotary scroll callbacks by invoking optional lambdas. When
 * a lambda is null, the callback returns false.
 */
package app.rotary

import androidx.compose.ui.Modifier as UiModifier

class RotaryScrollHandler(
    var onScroll: ((RotaryScrollEvent) -> Boolean)?,
) : UiModifier.Node(),
    RotaryScrollListener {
    var onPreScroll: ((RotaryScrollEvent) -> Boolean)? = null

    override fun onPreRotaryScroll(event: RotaryScrollEvent): Boolean {
        return onPreScroll?.invoke(event) ?: false
    }

    override fun onRotaryScroll(event: RotaryScrollEvent): Boolean {
        return onScroll?.invoke(event) ?: false
    }
}
