/*
 * Builds a fixed icon once and keeps it: the first getArrowDropDown call assembles it through a
 * builder, and later calls return the same stored instance.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.PathFillType

/**
 * Filled.ArrowDropDown icon.
 */
public object ArrowDropDownIcon {
  var cachedIcon: g2.c_2? = null

  public fun getArrowDropDown(): g2.c_2 {
    // Because cachedIcon is a public var, setting it back to null makes the next call build again.
    cachedIcon?.let { return it }

    val builder = g2.c_2.a_2("Filled.ArrowDropDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
    val fillType = PathFillType.NonZero
    val fill = SolidColor(Color.Black)
    // The four nodes are handed to the builder with the black fill in the order they are added.
    val nodes = ArrayList<g2.f_2>()
    nodes.add(g2.f_2.f_3(7.0f, 10.0f))
    nodes.add(g2.f_2.m_2(5.0f, 5.0f))
    nodes.add(g2.f_2.m_2(5.0f, -5.0f))
    nodes.add(g2.f_2.b_2.c)
    g2.c_2.a_2.c(builder, nodes, fill)

    val icon = builder.d()
    cachedIcon = icon
    return icon
  }
}
