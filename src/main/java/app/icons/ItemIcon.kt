package app.icons

import androidx.annotation.DrawableRes

/** The icon shown with a list item's value. */
sealed interface ItemIcon {
    object None : ItemIcon

    data class Resource(@DrawableRes val id: Int) : ItemIcon

    /** An image loaded from [model], such as a URL. */
    data class Remote(val model: Any?) : ItemIcon
}
