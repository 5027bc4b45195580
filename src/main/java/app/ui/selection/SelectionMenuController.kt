/*
 * Holds the selection toolbar's content rect and its optional copy, paste, cut and select-all
 * actions, and turns them into menu items. An item is present only while its action is non-null.
 * populateMenu adds the items when the mode is created, and updateItem adds or removes one item
 * per prepare pass. handleItemClick runs the matching action.
 */
package app.ui.selection

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.geometry.Rect

class SelectionMenuController(
    val onDestroy: (() -> Unit)?,
) {

    var contentRect: Rect = Rect.Zero
    var onCopy: (() -> Unit)? = null
    var onPaste: (() -> Unit)? = null
    var onCut: (() -> Unit)? = null
    var onSelectAll: (() -> Unit)? = null

    fun handleItemClick(mode: ActionMode?, item: MenuItem?): Boolean {
        // A null item throws NullPointerException here.
        val commandId = item!!.itemId
        var handled = true

        when (commandId) {
            SelectionMenuItem.Copy.id -> onCopy?.invoke()
            SelectionMenuItem.Paste.id -> onPaste?.invoke()
            SelectionMenuItem.Cut.id -> onCut?.invoke()
            SelectionMenuItem.SelectAll.id -> onSelectAll?.invoke()
            else -> handled = false
        }

        // Only a recognized id finishes the mode, which closes the toolbar. Unknown ids return
        // false, telling the framework the click was not handled.
        if (handled) {
            mode?.finish()
        }
        return handled
    }

    fun populateMenu(mode: ActionMode?, menu: Menu?) {
        // Both must be non-null or IllegalArgumentException is thrown, although mode is otherwise
        // unused.
        requireNotNull(menu)
        requireNotNull(mode)
        if (onCopy != null) addItem(menu, SelectionMenuItem.Copy)
        if (onPaste != null) addItem(menu, SelectionMenuItem.Paste)
        if (onCut != null) addItem(menu, SelectionMenuItem.Cut)
        if (onSelectAll != null) addItem(menu, SelectionMenuItem.SelectAll)
    }

    fun updateItem(menu: Menu, item: SelectionMenuItem, callback: (() -> Unit)?) {
        when {
            // The findItem checks keep repeated prepare passes idempotent. A present item is not
            // added twice, and an absent one is not removed.
            callback != null && menu.findItem(item.id) == null ->
                addItem(menu, item)

            callback == null && menu.findItem(item.id) != null ->
                menu.removeItem(item.id)
        }
    }

    fun addItem(menu: Menu, item: SelectionMenuItem) {
        val titleRes = when (item) {
            SelectionMenuItem.Copy -> android.R.string.copy
            SelectionMenuItem.Paste -> android.R.string.paste
            SelectionMenuItem.Cut -> android.R.string.cut
            SelectionMenuItem.SelectAll -> android.R.string.selectAll
        }

        // Titles come from the platform's stock strings, and item.order sets the item's position
        // in the menu.
        menu.add(
            Menu.NONE,
            item.id,
            item.order,
            titleRes
        ).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
    }
}
