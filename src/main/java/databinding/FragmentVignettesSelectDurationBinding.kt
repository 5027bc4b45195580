package databinding

/** The duration screen's binding (toolbar and list), under the name the screen uses. */
typealias FragmentVignettesSelectDurationBinding = app.databinding.RecyclerBinding2
