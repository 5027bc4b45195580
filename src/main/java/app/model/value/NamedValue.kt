/*
 * Immutable holder pairing a name and string value with a ValueType.
 */
package app.model.value

import types.ValueType

class NamedValue(
    val name: String,
    val value: String,
    val type: ValueType,
)
