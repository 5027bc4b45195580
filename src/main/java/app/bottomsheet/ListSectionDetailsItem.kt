package app.bottomsheet

import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Shape

import app.icons.ItemIcon

/**
 * Represents an item in a list section details.
 *
 * @property label The label of the item.
 * @property value The value of the item.
 * @property icon The icon of the item, defaults to [ItemIcon.None].
 * @property iconClip The clip shape of the icon.
 * @property textColor The color resource of the value text.
 */
data class ListSectionDetailsItem(
    val label: String,
    val value: String,
    val icon: ItemIcon = ItemIcon.None,
    val iconClip: Shape? = null,
    @ColorRes val textColor: Int? = null
)
