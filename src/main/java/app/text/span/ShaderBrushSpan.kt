/*
 * Paints spanned text with a shader from brush, built with brush.b(size), and applies alpha. The
 * shader is rebuilt only when f_2.b rejects the cached size against the current size.
 */
package app.text.span

import app.livedata.c_2
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import b2.f_2
import b2.g_2
import app.compat2.w0_2

class ShaderBrushSpan(
    val brush: w0_2,
    val alpha: Float
) : CharacterStyle(), UpdateAppearance {

    var size: Long = f_2.c
    var cachedShader: Pair<f_2, Shader>? = null

    override fun updateDrawState(textPaint: TextPaint) {
        // A NaN alpha leaves the paint's existing alpha untouched.
        if (!alpha.isNaN()) {
            textPaint.alpha = c_2.j(g_2.r(alpha, 0f, 1f) * 255)
        }
        // While size still equals its initial f_2.c value, no shader is set.
        if (size == f_2.c) return

        val brush: Shader = cachedShader?.takeIf { (sourceSize, _) ->
            f_2.b(sourceSize.a, size)
        }?.second ?: this.brush.b(size)

        textPaint.shader = brush
        cachedShader = Pair(f_2(size), brush)
    }
}
