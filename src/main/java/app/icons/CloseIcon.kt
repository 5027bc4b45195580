/*
 * Builds the close icon on the first getClose call and stores it in cachedIcon, so that later
 * calls skip the builder and return the same instance.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.PathFillType

/**
 * Filled.Close icon.
 */
public object CloseIcon {
  var cachedIcon: g2.c_2? = null

  public fun getClose(): g2.c_2 {
    // Setting the public cachedIcon to null forces a rebuild on the next call.
    cachedIcon?.let { return it }

    val builder = g2.c_2.a_2("Filled.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
    val fillType = PathFillType.NonZero
    val fill = SolidColor(Color.Black)
    // Twelve two-number calls follow one another on the same g2.d receiver, and b() ends the run;
    // the whole sequence, read from field a, is passed to the builder.
    val pathBuilder = g2.d().apply {
      i(19.0f, 6.41f)
      g(17.59f, 5.0f)
      g(12.0f, 10.59f)
      g(6.41f, 5.0f)
      g(5.0f, 6.41f)
      g(10.59f, 12.0f)
      g(5.0f, 17.59f)
      g(6.41f, 19.0f)
      g(12.0f, 13.41f)
      g(17.59f, 19.0f)
      g(19.0f, 17.59f)
      g(13.41f, 12.0f)
      b()
    }
    g2.c_2.a_2.c(builder, pathBuilder.a, fill)

    val icon = builder.d()
    cachedIcon = icon
    return icon
  }
}
