/*
 * Defines the closed set of UI states for the migration flow, and because the interface is sealed,
 * a when over it can cover every case without an else branch.
 */
package com.galnobex.gpay_migration.ui

import com.galnobex.domain.payments.cards.model.CardProcessor
import app.gpay.migration.MigrationDestination
import credit.state.GenericErrorValues
import credit.state.DaldaLix

sealed interface EvmeNixUiState {
  /**
   * daldaLixValues defaults to null, so Data(destination) alone is a valid state.
   */
  data class Data(
    val migrationState: MigrationDestination,
    val daldaLixValues: DaldaLix? = null
  ) : EvmeNixUiState {
    // The previews' form: a step, no attempted action.
    constructor(destination: MigrationDestination, attemptedAction: Nothing?) : this(destination)
  }

  data class Error(
    val daldaLixValues: GenericErrorValues
  ) : EvmeNixUiState


  /**
   * Unlike the other states that hold a destination, migrationState is nullable here, so a
   * finished state may carry no destination.
   */
  data class Finished(
    val migrationState: MigrationDestination?,
    val result: EvmeNixResult
  ) : EvmeNixUiState

  data class SetCardAsDefaultInGPay(
    val migrationState: MigrationDestination,
    val fpanLast4: String,
    val cardProcessor: CardProcessor,
  ) : EvmeNixUiState

  data class SetGPayAsDefaultNFCPaymentApp(
    val migrationState: MigrationDestination
  ) : EvmeNixUiState
}
