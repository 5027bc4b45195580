// Stand-in for Glide's BitmapResource under its shortened name: d is its obtain, handing on to the real com.bumptech.glide.load.resource.bitmap.BitmapResource.
package x8

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource

object e_2 {
    /** The bitmap as a Glide resource returned to the pool when recycled; null for a null bitmap. */
    @JvmStatic
    fun d(bitmap: Bitmap?, pool: BitmapPool): BitmapResource? = BitmapResource.obtain(bitmap, pool)
}
