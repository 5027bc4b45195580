/*
 * ImageView extensions that set an image either from a drawable resource or by loading a URL with
 * Glide. bindImage dispatches on the ImageSource variant. The other helpers take a placeholder as
 * a resource id, where -1 means none, or as a Drawable.
 */
package app.imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import logging.a_2
import app.image.ImageSource

fun ImageView.bindImage(imageSource: ImageSource?) {
    when (imageSource) {
        is ImageSource.DrawableRes -> setImageResource(imageSource.resId)
        is ImageSource.Url -> {
            Glide.with(context)
                .load(imageSource.url)
                .centerCrop()
                .let { request ->
                    when (val placeholder = imageSource.placeholder) {
                        is ImageSource.DrawableRes -> request.placeholder(placeholder.resId)
                        is ImageSource.Url -> {
                            // A URL placeholder is only logged, and the request continues without
                            // any placeholder.
                            a_2.a.h("Url image placeholder not supported.")
                            request
                        }
                        is ImageSource.Empty -> request
                    }
                }
                .into(this)
        }
        // An Empty or null source leaves whatever image the view already shows.
        ImageSource.Empty,
        null -> Unit
    }
}

fun ImageView.setResourceImage(resId: Int) {
    // -1 means no resource, and the current drawable is kept.
    if (resId != -1) setImageResource(resId)
}

fun ImageView.loadUrlWithPlaceholder(imageUrl: String?, placeholderRes: Int) {
    Glide.with(context)
        .load(imageUrl)
        .centerCrop()
        .let { if (placeholderRes != -1) it.placeholder(placeholderRes) else it }
        .into(this)
}

fun ImageView.loadUrl(
    imageUrl: String?,
    placeholder: Drawable?,
    asBitmap: Boolean,
    centerCrop: Boolean,
) {
    var request = Glide.with(context).load(imageUrl)
    if (centerCrop) request = request.centerCrop()
    // Center-crop and placeholder are applied only when requested. asBitmap only switches the disk
    // cache strategy to DATA.
    if (placeholder != null) request = request.placeholder(placeholder)
    (if (asBitmap) request.diskCacheStrategy(DiskCacheStrategy.DATA) else request).into(this)
}
