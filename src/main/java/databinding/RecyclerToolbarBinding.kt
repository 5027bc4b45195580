package databinding

/** The vehicle-type screen's binding (toolbar and list), under the name the screen uses. */
typealias RecyclerToolbarBinding = app.databinding.RecyclerToolbarBinding3
