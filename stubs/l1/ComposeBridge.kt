// Bridge from lowered Compose code to source-form Compose: runs a composable with a given Composer and unpacks lowered values.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package l1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/** Runs content inside the composition that composer is building, as lowered code calls a composable. */
@Suppress("UNCHECKED_CAST")
internal fun Composer.compose(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(this, 0)

/** A lowered @Composable () -> Unit (a Function2 of composer and flags) as a source-form composable. */
@Suppress("UNCHECKED_CAST")
internal fun composable(lambda: Any): @Composable () -> Unit = lambda as @Composable () -> Unit

/** A lowered Color argument. */
internal fun color(value: Long) = Color(value.toULong())

/** A lowered TextUnit argument. */
internal fun textUnit(value: Long) = TextUnit(value)

/** True when bit of a lowered default mask marks the parameter as left out. */
internal fun Int.left(bit: Int) = this and (1 shl bit) != 0

/** Like compose, for a composable that gives back a value. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Composer.composeValue(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(this, 0)
