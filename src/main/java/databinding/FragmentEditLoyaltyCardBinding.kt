package databinding

import app.databinding.MultiButtonBinding

/** The edit-loyalty-card screen's binding, under the name the screen uses. */
typealias FragmentEditLoyaltyCardBinding = MultiButtonBinding
