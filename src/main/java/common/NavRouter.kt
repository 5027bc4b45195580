package common

import app.common.LoyaltyCardEvent
import navigation.NavResultSource

/** Hands the results of the manage-loyalty-card screens on to their host as events. */
interface NavRouter : NavResultSource<LoyaltyCardEvent>
