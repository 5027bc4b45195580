/*
 * Wraps action in a lambda that forwards each key and value unchanged.
 */
package pin.ui

fun keyValueAction(action: (PinKey, Any) -> Unit): (PinKey, Any) -> Unit = { key, value ->
    action(key, value)
}
