package databinding

import app.databinding.RecyclerToolbarBinding3

/** The vehicle-type screen's binding (toolbar and list), under the name the screen uses. */
typealias RecyclerToolbarBinding = RecyclerToolbarBinding3
