// Stand-in for Compose Foundation's ImageKt under its shortened name: the lowered Image(painter) call handed on to the real one.
package t0

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import l1.compose
import l1.left

object p1_2 {
    /**
     * The changed argument is not used in this stub, while compiled Compose code reads it to
     * decide whether the call can be skipped.
     */
    @JvmStatic
    fun a(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?,
        contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int,
        default: Int
    ) = composer.compose {
        Image(
            painter,
            contentDescription,
            if (default.left(2)) Modifier else modifier!!,
            if (default.left(3)) Alignment.Center else alignment!!,
            if (default.left(4)) ContentScale.Fit else contentScale!!,
            if (default.left(5)) DefaultAlpha else alpha,
            if (default.left(6)) null else colorFilter
        )
    }
}
