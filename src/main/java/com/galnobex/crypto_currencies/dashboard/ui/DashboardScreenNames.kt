package com.galnobex.crypto_currencies.dashboard.ui

import app.ui.payment.ToolbarState

// The dashboard screen's types under the names the screen composable uses.

/** The dashboard's screen state. */
typealias DashboardState = DashboardScreenState

/** One asset row of the buy or sell picker sheet. */
typealias AssetPickerItem = AssetItem

/** Buy button: runs the buy callback, then (once KYC is verified) opens the buy picker sheet. */
typealias BuyButtonClickHandler = RefreshAction

/** Sell button: runs the sell callback, then opens the sell picker sheet. */
typealias SellButtonClickHandler = ContentLoadedAction

/** The picker sheet's info button: hands the volume fee message on. */
typealias PriceInfoClickHandler = MessageEmitter

/** The header's state drives the buy and sell buttons under it. */
internal val DashboardScreenState.buttonsState: ToolbarState get() = header
