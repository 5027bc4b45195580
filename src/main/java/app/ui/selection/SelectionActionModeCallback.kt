/*
 * Adapts a SelectionMenuController to the platform's floating ActionMode. Creation fills the menu,
 * and preparation syncs the items with the controller's current callbacks. Clicks are delegated,
 * destruction runs onDestroy, and the content rect positions the toolbar.
 */
package app.ui.selection

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

class SelectionActionModeCallback(
    private val callback: SelectionMenuController,
) : ActionMode.Callback2() {

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        callback.populateMenu(mode, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Returning false reports no change. Otherwise each item is added or removed to match
        // whether its callback is currently set.
        if (mode == null || menu == null) return false
        callback.updateItem(menu, SelectionMenuItem.Copy, callback.onCopy)
        callback.updateItem(menu, SelectionMenuItem.Paste, callback.onPaste)
        callback.updateItem(menu, SelectionMenuItem.Cut, callback.onCut)
        callback.updateItem(menu, SelectionMenuItem.SelectAll, callback.onSelectAll)
        return true
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return callback.handleItemClick(mode, item)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        callback.onDestroy?.invoke()
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, rect: Rect?) {
        val contentRect = callback.contentRect
        // The controller's float Compose Rect is truncated to ints for the platform Rect. For
        // example, a left of 10.9 becomes 10. A null rect is left untouched.
        rect?.set(
            contentRect.left.toInt(),
            contentRect.top.toInt(),
            contentRect.right.toInt(),
            contentRect.bottom.toInt(),
        )
    }
}
