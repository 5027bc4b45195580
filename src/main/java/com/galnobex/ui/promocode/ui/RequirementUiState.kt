package com.galnobex.ui.promocode.ui

/** One row of a promo code's requirements: a top-up (LoadAction) or a payment (PayAction) still to make or done. */
sealed class RequirementUiState
