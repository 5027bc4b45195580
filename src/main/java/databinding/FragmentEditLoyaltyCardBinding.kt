package databinding

/** The edit-loyalty-card screen's binding, under the name the screen uses. */
typealias FragmentEditLoyaltyCardBinding = app.databinding.MultiButtonBinding
