/*
 * Defines two text styles behind a sealed interface. Each one supplies a packed Long text size, a
 * font weight, a Modifier and a text transform. LargeTextStyle always uses the shared defaults,
 * builds its modifier from fixed numbers and uppercases text. RegularTextStyle takes size and
 * weight as constructor arguments, uses the plain Modifier and returns text unchanged. Each style
 * equals only its own variant with a matching size and weight, and reset does nothing in either.
 */
package app.bottomsheet

import androidx.compose.ui.Modifier
import w0.x1_2
import androidx.compose.ui.text.font.FontWeight

sealed interface DesignTextStyle {

    val textSize: Long
    val fontWeight: FontWeight

    fun reset()

    fun getModifier(): Modifier

    fun transformText(value: String): String

    companion object Defaults {

        /**
         * Both variants use this size unless a RegularTextStyle is given another one. It is built
         * once from 14.
         */
        val textSize: Long = b3.a_2.b0(14)

        val fontWeight: FontWeight = FontWeight.W300
    }

    class LargeTextStyle : DesignTextStyle {
        override val textSize: Long = Defaults.textSize
        override val fontWeight: FontWeight = Defaults.fontWeight

        @JvmField
        val modifier: Modifier =
            x1_2.k(x1_2.i(androidx.collection.i_2.J(Modifier, 16f, 0f, 16f, 0f, 10)), 48f, 0f, 2)

        override fun reset() { }

        override fun getModifier(): Modifier { return modifier }

        /**
         * uppercase() is locale-independent, so the result does not vary with the device language.
         */
        override fun transformText(value: String): String { return value.uppercase() }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is LargeTextStyle) {
                return false
            }
            // Sizes are compared as raw Longs through l3.m_2.a, and weights are compared with
            // FontWeight equality.
            if (!l3.m_2.a(textSize, other.textSize)) {
                return false
            }
            if (fontWeight != other.fontWeight) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // For example, W300 adds 300 to 31 times the size's hash.
            return textSize.hashCode() * 31 + fontWeight.weight
        }

        override fun toString(): String {
            return "Large(textSize=" + l3.m_2.d(textSize) + ", fontWeight=" + fontWeight + ")"
        }
    }

    class RegularTextStyle(
        override val textSize: Long = Defaults.textSize,
        override val fontWeight: FontWeight = Defaults.fontWeight
    ) : DesignTextStyle {
        @JvmField
        val modifier: Modifier = Modifier

        override fun reset() { }

        override fun getModifier(): Modifier { return modifier }

        override fun transformText(value: String): String { return value }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is RegularTextStyle) {
                return false
            }
            if (!l3.m_2.a(textSize, other.textSize)) {
                return false
            }
            if (fontWeight != other.fontWeight) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return textSize.hashCode() * 31 + fontWeight.weight
        }

        override fun toString(): String {
            return "Regular(textSize=" + l3.m_2.d(textSize) + ", fontWeight=" + fontWeight + ")"
        }
    }
}
