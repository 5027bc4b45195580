// Stand-in for Glide's BitmapBytesTranscoder under a shortened name: h (transcode) hands on to the real com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder.
package image.cache

import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder

open class a_2 : c9.d {
    private val transcoder = BitmapBytesTranscoder()

    @Suppress("UNCHECKED_CAST")
    override fun h(resource: Resource<*>?, options: Options?): Resource<*>? =
        transcoder.transcode(resource as Resource<Bitmap>, options ?: Options())
}
