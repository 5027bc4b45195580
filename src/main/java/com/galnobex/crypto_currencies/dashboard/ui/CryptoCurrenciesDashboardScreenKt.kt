/*
 * Builds the crypto dashboard as a scaffold with a bottom sheet and main content. The sheet lists
 * buy or sell assets depending on the OperationType stored as the sheet's data, and the main
 * content shows a toolbar, the buy/sell buttons and the asset list. One remembered scaffold state
 * and one coroutine scope are shared by the sheet's item handler and both button handlers, so they
 * all act on the same sheet. A non-null error string is shown as an indefinite snackbar, and that
 * snackbar is dismissed once the error state becomes null.
 */
package com.galnobex.crypto_currencies.dashboard.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import asset.ui.showAssetList as AssetsList
import app.ui.payment.BottomBar as BuySellButtons
import com.galnobex.R
import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import designsystem.AppScaffold
import designsystem.AppToolbar
import designsystem.NavigationIcon
import designsystem.SheetValue
import designsystem.rememberAppScaffoldState
import kotlinx.coroutines.launch
import kyc.KycVerificationEnsuredLauncher

/**
 * Represents the main dashboard screen of the crypto app.
 *
 * @param state represents local state.
 * @param buyAssets list of buy assets
 * @param sellAssets list of sell assets.
 * @param dataErrorState state which is presented as a snack bar.
 * @param kycVerificationEnsuredLauncher launches KYC verification if needed.
 * @param onAssetBuyClick called when the user selects the crypto asset for buying.
 * @param onAssetSellClick called when the user selects the crypto asset for selling.
 * @param onBuyClick called when user clicks the buy button.
 * @param onSellClick called when user clicks the sell button.
 * @param onNavigationBackClick called when users clicks the navigation button.
 * @param onAssetClick called when the user clicks the asset in dashboard.
 * @param onBottomSheetPriceInfoClick called when the user clicks the price info in bottom sheet.
 */
@Composable
fun CryptoCurrenciesDashboardScreen(
    state: State<DashboardState?>,
    buyAssets: State<List<AssetPickerItem>>,
    sellAssets: State<List<AssetPickerItem>>,
    dataErrorState: State<String?>,
    kycVerificationEnsuredLauncher: KycVerificationEnsuredLauncher,
    onAssetBuyClick: (CryptoAsset) -> Unit,
    onAssetSellClick: (CryptoAsset) -> Unit,
    onBuyClick: () -> Unit,
    onSellClick: () -> Unit,
    onNavigationBackClick: () -> Unit,
    onAssetClick: (currency: String, operationType: String) -> Unit,
    onBottomSheetPriceInfoClick: (message: String) -> Unit
) {
    // Remembered across recompositions. Its type parameter is the data the sheet carries, which
    // sheetContent reads back as operationType.
    val scaffoldState = rememberAppScaffoldState<OperationType>(null, null)
    // Coroutines launched here are cancelled when this screen leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    val dataError = dataErrorState.value
    if (dataError != null) {
        // The key is the snackbar host state, which stays the same object, so the effect starts
        // once per stretch of non-null errors. If the text changes from one error to another
        // without passing through null, no new snackbar is shown.
        LaunchedEffect(scaffoldState.scaffold.snackbarHostState) {
            // The snackbar is launched in the screen scope, not the effect's own scope, so leaving
            // this branch does not cancel it; the else branch dismisses it instead.
            coroutineScope.launch {
                scaffoldState.scaffold.snackbarHostState.showSnackbar(
                    dataError,
                    null,
                    SnackbarDuration.Indefinite
                )
            }
        }
    } else {
        // Runs on every recomposition without an error and dismisses whatever snackbar is current.
        scaffoldState.scaffold.snackbarHostState.currentSnackbarData?.dismiss()
    }
    // Back press closes the visible bottom sheet, keeping its current data
    BackHandler(
        scaffoldState.bottomSheetState.sheetState.isVisible,
        remember(scaffoldState) {
            {
                // The lambda is remembered per scaffold state, so one instance is reused.
                // BackHandler is enabled only while the sheet is visible.
                val bottomSheetState = scaffoldState.bottomSheetState
                bottomSheetState.sheetValue.value =
                    SheetValue.Hidden(bottomSheetState.sheetValue.value.data)
            }
        }
    )
    // The sheet height is capped at 80% of the screen height; for example, a 640dp-tall screen
    // gives a 512dp maximum.
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        sheetContent = { operationType ->
            val (title, currencies) = when (operationType) {
                // With Buy as the sheet data, the buy title and buyAssets are shown; Sell selects
                // sellAssets the same way.
                OperationType.Buy -> stringResource(
                    R.string.crypto_asset_picker_buy_available_assets_title
                ) to buyAssets.value

                OperationType.Sell -> stringResource(
                    R.string.crypto_asset_picker_sell_available_assets_title
                ) to sellAssets.value

                // When the sheet carries no data, it renders an empty title and an empty list.
                null -> "" to emptyList<AssetPickerItem>()
            }
            val bottomSheetMaxHeight =
                (LocalConfiguration.current.screenHeightDp * 0.8).toFloat().dp
            AssetPickerBottomSheet(
                modifier = Modifier
                    .navigationBarsPadding()
                    .fillMaxWidth()
                    .heightIn(max = bottomSheetMaxHeight),
                title = title,
                currencies = currencies,
                onItemClick = AssetClickHandler(
                    coroutineScope,
                    scaffoldState,
                    operationType,
                    onAssetBuyClick,
                    onAssetSellClick
                ),
                onInfoButtonClick = remember(state, onBottomSheetPriceInfoClick) {
                    // This handler is remembered by state and callback. AssetClickHandler above is
                    // rebuilt on each recomposition of the sheet content.
                    PriceInfoClickHandler(
                        state,
                        onBottomSheetPriceInfoClick
                    )
                }
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .fillMaxSize()
                    .padding(bottom = 16.dp)
            ) {
                // The toolbar is always shown, even before any dashboard state exists.
                AppToolbar(
                    stringResource(R.string.service_crypto_title),
                    NavigationIcon.ARROW_BACK,
                    onNavigationBackClick
                )
                Spacer(Modifier.height(24.dp))
                // Until the state is non-null, only the toolbar and the spacer render, and the
                // buttons and list stay absent.
                val dashboardState = state.value
                if (dashboardState != null) {
                    val buyTitle = stringResource(R.string.crypto_operation_buy_button_title)
                    val sellTitle = stringResource(R.string.crypto_operation_sell_button_title)
                    // The sell handler is remembered by its inputs, while the buy handler below is
                    // rebuilt on each recomposition. Both get scaffoldState so they can act on the
                    // shared sheet.
                    val onSell = remember(onSellClick, sellAssets, scaffoldState) {
                        SellButtonClickHandler(onSellClick, sellAssets, scaffoldState)
                    }
                    // Arguments are positional: the sell title and handler come before the buy
                    // title and handler. The buy handler also receives the KYC launcher.
                    BuySellButtons(
                        Modifier.fillMaxWidth(),
                        dashboardState.buttonsState,
                        sellTitle,
                        onSell,
                        buyTitle,
                        BuyButtonClickHandler(
                            onBuyClick,
                            kycVerificationEnsuredLauncher,
                            buyAssets,
                            scaffoldState
                        )
                    )
                    Spacer(Modifier.height(16.dp))
                    // Only this inner column scrolls, so the toolbar and buttons stay fixed above
                    // the asset list.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                    ) {
                        // onAssetClick is passed through unchanged, and the list supplies the
                        // currency and operation strings.
                        AssetsList(
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp),
                            dashboardState.assets,
                            stringResource(R.string.crypto_dashboard_header_info_assets),
                            stringResource(R.string.crypto_dashboard_header_info_balance),
                            onAssetClick
                        )
                    }
                }
            }
        }
    )
}
