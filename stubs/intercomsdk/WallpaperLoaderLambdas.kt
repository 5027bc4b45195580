// Stand-in for a private lambda of Intercom's WallpaperLoader (R8 name c): sets the loaded wallpaper drawable
// as the image view's background, tiled, at density 160. No public Intercom API runs it.
package intercomsdk

import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap

object WallpaperLoaderLambdas {
    @JvmStatic
    fun c(imageView: ImageView, drawable: Drawable): Any {
        val bitmap = drawable.toBitmap()
        bitmap.density = 160
        val tiled = BitmapDrawable(imageView.context.resources, bitmap)
        tiled.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        imageView.background = tiled
        return Unit
    }
}
