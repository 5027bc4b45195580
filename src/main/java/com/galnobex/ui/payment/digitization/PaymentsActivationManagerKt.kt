/*
 * True only while the manager's current state is DIGITIZE_COMPLETE.
 */
package com.galnobex.ui.payment.digitization

val PaymentsActivationManager.isDigitizeComplete
  get() =
    stateFlow.value == PaymentsActivationManager.DigitizationState.DIGITIZE_COMPLETE
