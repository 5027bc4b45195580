package views

import android.view.View
import view.extensions.setVisible as showIf

/** Shows the view when [visible], else hides it (as view.extensions.setVisible). */
fun View.setVisible(visible: Boolean) = showIf(visible)
