// Stand-in for Compose's PainterResources_androidKt under its shortened name: hands on to the real painterResource.
package u2

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import l1.composeValue

object d {
    @JvmStatic
    fun a(id: Int, composer: Composer): Painter = composer.composeValue { painterResource(id) }
}
