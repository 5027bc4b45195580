/*
 * Handles a replenish success by ignoring both arguments and moving the service to
 * DIGITIZE_COMPLETE, which triggers the screen's completion branch.
 */
package com.galnobex.ui.payment.digitization

import logging.Logger

class ReplenishSuccessHandler(private val service: PaymentsActivationService) :
  (@ParameterName(name = "cardProfileId") String, @ParameterName(name = "newCredentials") Int) -> Unit {

  override fun invoke(cardProfileId: String, newCredentials: Int) {

    Logger.debug("replenish success received")
    service.updateState(PaymentsActivationManager.DigitizationState.DIGITIZE_COMPLETE)
  }
}
