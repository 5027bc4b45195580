/*
 * Builds the search icon on the first getSearch call and keeps it in cachedIcon; later calls
 * return that instance. Its path data is assembled in one apply block and handed to the builder
 * with a black fill.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.PathFillType

/**
 * Filled.Search icon.
 */
public object SearchIcon {
  var cachedIcon: g2.c_2? = null

  public fun getSearch(): g2.c_2 {
    cachedIcon?.let { return it }

    val builder = g2.c_2.a_2("Filled.Search", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
    val fillType = PathFillType.NonZero
    val fill = SolidColor(Color.Black)
    // The block holds two runs of calls, each closed by b(); both runs build up in the same
    // receiver, so field a carries them together to the builder.
    val pathBuilder = g2.d().apply {
      i(15.5f, 14.0f)
      f(-0.79f)
      h(-0.28f, -0.27f)
      c(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f)
      c(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f)
      j(3.0f, 5.91f, 3.0f, 9.5f)
      j(5.91f, 16.0f, 9.5f, 16.0f)
      d(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f)
      h(0.27f, 0.28f)
      m(0.79f)
      h(5.0f, 4.99f)
      g(20.49f, 19.0f)
      h(-4.99f, -5.0f)
      b()
      // The second run starts here, after the first b(), and is closed by its own b() below.
      i(9.5f, 14.0f)
      c(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f)
      j(7.01f, 5.0f, 9.5f, 5.0f)
      j(14.0f, 7.01f, 14.0f, 9.5f)
      j(11.99f, 14.0f, 9.5f, 14.0f)
      b()
    }
    g2.c_2.a_2.c(builder, pathBuilder.a, fill)

    // The icon is stored before it is returned, so that every later call takes the early return
    // above.
    val icon = builder.d()
    cachedIcon = icon
    return icon
  }
}
