package screens

import android.view.View

/** Controls one screen element, the view it refreshes. */
open class ScreenController(val element: View)
