/*
 * Enumerates the error codes a vignette order can fail with; only OTHER is marked JsonField.
 */
package com.galnobex.vignettes.buy.order.data.network.contract

import app.annotation.JsonField

enum class VignetteOrderErrorType {
  VIGNETTE_INVALID_LICENSE_PLATE_NUMBER,
  VIGNETTE_START_DAY_WAY_AHEAD_IN_FUTURE,
  ACTIVE_VIGNETTE_ALREADY_EXISTS,
  INVALID_FIELD,
  @JsonField
  OTHER
}
