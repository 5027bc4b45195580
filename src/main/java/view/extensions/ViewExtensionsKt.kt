/*
 * View helpers: an inflater taken from the view's context, offered as both a function and a
 * property, and a visibility toggle that hides with GONE.
 */
package view.extensions

import android.view.LayoutInflater
import android.view.View

fun View.layoutInflater(): LayoutInflater =
    LayoutInflater.from(context)

val View.layoutInflater: LayoutInflater get() = LayoutInflater.from(context)

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
