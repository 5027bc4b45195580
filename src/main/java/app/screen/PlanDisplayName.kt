package app.screen

import app.subscription.plans2.PlanCacheKey
import app.vignettes.history.toTitleKey

/** The string key of the plan's display name ("plans_<code>_title"). */
fun PlanCacheKey.toDisplayName(): String = planCode.toTitleKey()
