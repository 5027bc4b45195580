package databinding

import app.databinding.RecyclerBinding2

/** The duration screen's binding (toolbar and list), under the name the screen uses. */
typealias FragmentVignettesSelectDurationBinding = RecyclerBinding2
