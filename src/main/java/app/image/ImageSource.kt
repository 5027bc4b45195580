/*
 * Models an image as Empty, a drawable resource id, or a URL whose placeholder is another
 * ImageSource, Empty unless given.
 */
package app.image

sealed class ImageSource {

    object Empty : ImageSource()

    data class DrawableRes(
       @androidx.annotation.DrawableRes val resId: Int
    ) : ImageSource()

    data class Url(
        val url: String,
        val placeholder: ImageSource = Empty,
    ) : ImageSource()

}
