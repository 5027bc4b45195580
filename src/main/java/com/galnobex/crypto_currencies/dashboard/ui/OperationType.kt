/*
 * Marks buy and sell as sheet data that a modal bottom sheet host can carry.
 */
package com.galnobex.crypto_currencies.dashboard.ui

import app.bottomsheet.ModalBottomSheetState as SheetHost

sealed interface OperationType : SheetHost.SheetData {
    object Buy : OperationType
    object Sell : OperationType
}
