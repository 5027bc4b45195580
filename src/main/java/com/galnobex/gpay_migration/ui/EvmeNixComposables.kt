/*
 * Holds fixed composable lambdas that render ResultScreen against a pre-built state for migration
 * steps one, three, four and five, or against no state, plus one lambda that shows only the
 * migration top bar. Each screen builds its state once with remember, so it stays on the same
 * destination for as long as it is in the composition. Both action callbacks are empty, so tapping
 * either action on these screens does nothing.
 */
package com.galnobex.gpay_migration.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import bottomsheet.MigrationTopAppBar
import layout.fullSize
import app.gpay.migration.MigrationDestination
import app.torbelix.ResultScreen
import app.util.MiscUtils

object EvmeNixComposables {

    /**
     * Renders only MigrationTopAppBar. The same lambda instance is reused wherever it is placed.
     */
    val cachedComposable: @Composable () -> Unit = {
        MigrationTopAppBar()
    }

    /**
     * attemptedAction is null, so the screen shows step five as though no action has been tried
     * yet.
     */
    val resultScreenStepFive: @Composable () -> Unit = {
        val modifier = Modifier.fullSize()

        val uiStateState = remember {
            MiscUtils.createDefaultState(
                uiState = EvmeNixUiState.Data(
                    destination = MigrationDestination.MigrationStepFive,
                    attemptedAction = null
                )
            )
        }

        ResultScreen(
            modifier = modifier,
            uiStateState = uiStateState,
            onSetDefaultCardInGPay = {},
            onSetGPayAsDefaultNFCPaymentApp = {},
        )

    }

    val resultScreenStepFour: @Composable () -> Unit = {
        val modifier = Modifier.fullSize()

        val uiStateState = remember {
            MiscUtils.createDefaultState(
                uiState = EvmeNixUiState.Data(
                    destination = MigrationDestination.MigrationStepFour,
                    attemptedAction = null
                )
            )
        }

        ResultScreen(
            modifier = modifier,
            uiStateState = uiStateState,
            onSetDefaultCardInGPay = {},
            onSetGPayAsDefaultNFCPaymentApp = {}
        )
    }

    val resultScreenStepThree: @Composable () -> Unit = {
        val modifier = Modifier.fullSize()

        val uiStateState = remember {
            MiscUtils.createDefaultState(
                uiState = EvmeNixUiState.Data(
                    destination = MigrationDestination.MigrationStepThree,
                    attemptedAction = null
                )
            )
        }

        ResultScreen(
            modifier = modifier,
            uiStateState = uiStateState,
            onSetDefaultCardInGPay = {},
            onSetGPayAsDefaultNFCPaymentApp = {}
        )
    }

    val resultScreenStepOne: @Composable () -> Unit = {
        val modifier = Modifier.fullSize()

        val uiStateState = remember {
            MiscUtils.createDefaultState(
                uiState = EvmeNixUiState.Data(
                    destination = MigrationDestination.MigrationStepOne,
                    attemptedAction = null
                )
            )
        }

        ResultScreen(
            modifier = modifier,
            uiStateState = uiStateState,
            onSetDefaultCardInGPay = {},
            onSetGPayAsDefaultNFCPaymentApp = {}
        )
    }

    /**
     * Passes a null uiState, which is the value the activity's collector treats as still loading.
     */
    val resultScreenNoState: @Composable () -> Unit = {
        val modifier = Modifier.fullSize()

        val uiStateState = remember {
            MiscUtils.createDefaultState(
                uiState = null
            )
        }

        ResultScreen(
            modifier = modifier,
            uiStateState = uiStateState,
            onSetDefaultCardInGPay = {},
            onSetGPayAsDefaultNFCPaymentApp = {}
        )
    }


}
