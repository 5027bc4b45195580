/*
 * Handles a replenish failure by ignoring every argument, including the error, and moving the
 * service to DIGITIZE_FAILED, which the activation screen shows as its failure state.
 */
package com.galnobex.ui.payment.digitization

import logging.Logger

class ReplenishFailureHandler(private val service: PaymentsActivationService) :
  (
  @ParameterName(name = "cardProfileId") String,
  @ParameterName(name = "panUniqueReference") String?,
  @ParameterName(name = "tokenUniqueReference") String?,
  @ParameterName(name = "error") Exception?
  ) -> Unit {

  override fun invoke(
    cardProfileId: String,
    panUniqueReference: String?,
    tokenUniqueReference: String?,
    error: Exception?
  ) {

    Logger.info("replenish failed received")
    service.updateState(PaymentsActivationManager.DigitizationState.DIGITIZE_FAILED)
  }
}
