/*
 * Maps a flag to View.VISIBLE or View.GONE; GONE views take no layout space.
 */
package app.ui

import android.view.View

fun toVisibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE
