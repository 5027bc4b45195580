/*
 * Transition target that also exposes its current drawable, which CrossfadeTransition uses as the
 * starting image.
 */
package transition

import android.graphics.drawable.Drawable
import app.imagetarget.TargetCallbacks

internal interface ImageTarget : TargetCallbacks {

    fun getDrawable(): Drawable?
}
