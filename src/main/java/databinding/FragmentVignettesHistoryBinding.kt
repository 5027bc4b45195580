package databinding

import app.databinding.PlanFabBinding

/** The vignette history screen's binding (list, buy button, toolbar), under the name the screen uses. */
typealias FragmentVignettesHistoryBinding = PlanFabBinding
