// Stand-in for Compose's Composer under its shortened name: the real androidx.compose.runtime.Composer, its shortened members handed on to the real ones.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package l1

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ScopeUpdateScope

typealias h_2 = Composer

/** h_2.a_2.a: Composer.Empty, the marker of an empty slot. */
val Composer.Companion.a_2: Composer.Companion get() = this
val Composer.Companion.a: Any get() = Composer.Empty

fun Composer.u(key: Int) = startReplaceableGroup(key)
fun Composer.I() = endReplaceableGroup()
fun Composer.i(): Boolean = skipping
fun Composer.E() = skipToGroupEnd()
fun <T> Composer.z(key: CompositionLocal<T>): T = consume(key)
fun Composer.l(): Applier<*> = applier
fun Composer.B() = startReusableNode()
fun Composer.f(): Boolean = inserting
fun <T> Composer.j(factory: () -> T) = createNode(factory)
fun Composer.n() = useNode()
fun Composer.C() = disableReusing()
fun Composer.c() = enableReusing()
fun Composer.q() = endNode()
fun Composer.v(): Any? = rememberedValue()
fun Composer.o(value: Any?) = updateRememberedValue(value)
fun Composer.J(value: Any?): Boolean = changed(value)
fun Composer.a(value: Boolean): Boolean = changed(value)
fun Composer.d(value: Int): Boolean = changed(value)
fun Composer.x(value: Any?): Boolean = changedInstance(value)
fun <V, T> Composer.D(value: V, block: T.(V) -> Unit) = apply(value, block)
fun Composer.h(key: Int): Composer = startRestartGroup(key)
fun Composer.X(): ScopeUpdateScope? = endRestartGroup()
