/*
 * Builds the check icon on the first getCheck call and stores it in cachedIcon, so that later
 * calls return the same instance without rebuilding it.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.PathFillType

/**
 * Filled.Check icon.
 */
public object CheckIcon {
  var cachedIcon: g2.c_2? = null

  public fun getCheck(): g2.c_2 {
    cachedIcon?.let { return it }

    val builder = g2.c_2.a_2("Filled.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
    val fillType = PathFillType.NonZero
    val fill = SolidColor(Color.Black)
    // The calls in apply run in order on one g2.d receiver; its field a is then passed to the
    // builder with the black fill.
    val pathBuilder = g2.d().apply {
      i(9.0f, 16.17f)
      g(4.83f, 12.0f)
      h(-1.42f, 1.41f)
      g(9.0f, 19.0f)
      g(21.0f, 7.0f)
      h(-1.41f, -1.41f)
      b()
    }
    g2.c_2.a_2.c(builder, pathBuilder.a, fill)

    val icon = builder.d()
    cachedIcon = icon
    return icon
  }
}
