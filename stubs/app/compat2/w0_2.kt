// Stand-in for Compose's ShaderBrush under its shortened name: b is createShader for a packed Size.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.compat2

import android.graphics.Shader
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush

abstract class w0_2 : ShaderBrush() {
    fun b(size: Long): Shader = createShader(Size(size))
}
