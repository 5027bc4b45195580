package app.ui.selection

/**
 * The text-selection menu items, each with its menu item id and its order in the menu.
 */
enum class SelectionMenuItem(val id: Int) {
    Copy(0),
    Paste(1),
    Cut(2),
    SelectAll(3);

    val order = id
}
