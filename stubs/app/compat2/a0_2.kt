// Stand-in for Compose's ShaderBrush(shader) under its shortened name: a brush that always draws the given shader.
package app.compat2

import android.graphics.Shader
import androidx.compose.ui.geometry.Size

class a0_2(val shader: Shader) : w0_2() {
    override fun createShader(size: Size): Shader = shader
}
