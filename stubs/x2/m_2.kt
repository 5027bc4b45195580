// Stand-in for Compose ParagraphStyle's defaults under their shortened name: a the line height, TextUnit.Unspecified packed.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package x2

import androidx.compose.ui.unit.TextUnit

object m_2 {
    @JvmField val a: Long = TextUnit.Unspecified.packedValue
}
