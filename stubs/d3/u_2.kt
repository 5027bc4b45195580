// Stand-in for Compose's OffsetMapping under its shortened name: the real OffsetMapping, handing on to the shortened a (transformed to original) and b (original to transformed).
package d3

import androidx.compose.ui.text.input.OffsetMapping

interface u_2 : OffsetMapping {
    fun a(offset: Int): Int

    fun b(offset: Int): Int

    override fun transformedToOriginal(offset: Int): Int = a(offset)

    override fun originalToTransformed(offset: Int): Int = b(offset)
}
