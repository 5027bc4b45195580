package shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape

/** Clip of an icon shown in a details list row. */
val ListIconShape: Shape = CircleShape
