/*
 * Runs the block on a fresh builder with its defaults, then builds.
 */
@file:JvmName("DialogValuesKt")
package dialogs

import dialogs.DialogValues.DialogValuesBuilder

fun dialogValues(block: (DialogValuesBuilder) -> Unit): DialogValues {
    return DialogValuesBuilder().apply(block).build()
}
