/*
 * A section pairs a title with its list of items. Each item keeps a display name, a click callback
 * and an icon resource id.
 */
package more.details.ui

data class MoreDetailsSection(
    val title: String,
    val items: List<Item>,
) {
    /**
     * The title and action constructor parameters are copied into name and onItemClick, so the
     * constructor names differ from the property names callers read.
     */
    class Item(
        title: String,
        action: () -> Unit,
        val iconRes: Int,
    ) {
        val name: String = title
        val onItemClick: () -> Unit = action

        // Equality ignores the click callback.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Item
            if (name != other.name) return false
            return iconRes == other.iconRes
        }

        /**
         * Built from the same two fields as equals. With a name hash of h and an iconRes of 5, the
         * result is h * 31 + 5.
         */
        override fun hashCode(): Int {
            return name.hashCode() * 31 + iconRes
        }
    }
}
