/*
 * Holds Compose preview content for the trade crypto screen. There is a small accent-coloured
 * "MAX" label meant for a row, plus two full screen states for selling. SellPreview fills both
 * rows with sample amounts and turns the button and max toggle on. DisabledPreview leaves both
 * inputs empty, turns those controls off, passes isEnabled false and shows a disabled-operation
 * message as the bottom error. Each preview keeps its sample values in remembered mutable state
 * and passes a separate set of placeholder callback objects for every screen event.
 */
package app.trade.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.colors.AppColors
import app.credit.dismiss.rememberDialogState
import app.image.ImageSource
import typography.AppTypography
import com.galnobex.R

object TradeCryptoPreviews {
    /**
     * Declared with a RowScope receiver, so it can only be invoked inside a Row. It draws a single
     * centred text at 9 sp in medium weight with the kaisei family.
     */
    val ButtonPreview: @Composable RowScope.() -> Unit = {
                Text(
                    text = "MAX",
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = AppColors.accent,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppTypography.kaisei
                    )
                )
            }

    /**
     * Each mutableStateOf sits inside remember, so the sample values are created once per
     * composition instead of on every recomposition. rememberDialogState supplies the state passed
     * as genericUIState. The error and info states are typed String? and start as null, so neither
     * message is shown in this preview.
     */
    val SellPreview: @Composable () -> Unit = {
                val titleState = remember { mutableStateOf("Sell") }
                val rateState = remember { mutableStateOf("1 BTC = 39,408 лв.") }
                val buttonState = remember { mutableStateOf("SELL") }
                val inputEnabledState = remember { mutableStateOf(true) }
                val maxEnabledState = remember { mutableStateOf(true) }
                val currencyState = remember {
                    // The top row shares its drawable and "BGN" code with the bottom row but has
                    // its own balance text. Its fifth argument is false here and true in the
                    // bottom row. Its sixth argument is true in both rows of this preview.
                    mutableStateOf(
                        TradeCryptoCurrencyData(
                            ImageSource.DrawableRes(R.drawable.country_bg),
                            "BGN",
                            "Balance: 47.01 лв.",
                            null,
                            false,
                            true
                        )
                    )
                }
                val inputState = remember { mutableStateOf("45,78") }
                val secondaryCurrencyState = remember {
                    // The bottom input starts at "0.0007" while the top holds "45,78". Both are
                    // plain strings passed straight to the screen's text field values.
                    mutableStateOf(
                        TradeCryptoCurrencyData(
                            ImageSource.DrawableRes(R.drawable.country_bg),
                            "BGN",
                            "Balance: 0.00 BTC",
                            null,
                            true,
                            true
                        )
                    )
                }
                val secondaryInputState = remember { mutableStateOf("0.0007") }
                val errorState = remember { mutableStateOf(null as String?) }
                val infoState = remember { mutableStateOf(null as String?) }
                val dialogState = rememberDialogState()
                TradeCryptoScreen(
                    title = titleState,
                    topInfoText = rateState,
                    buttonTitle = buttonState,
                    isEnabled = true,
                    isButtonEnabled = inputEnabledState,
                    enableMax = maxEnabledState,
                    topTextFieldValue = inputState,
                    topData = currencyState,
                    bottomTextFieldValue = secondaryInputState,
                    bottomData = secondaryCurrencyState,
                    bottomError = errorState,
                    dataErrorState = infoState,
                    onNavigationClick = NoOpCallback3,
                    onInfoClick = NoOpAction9,
                    onButtonClick = NoOpCallback4,
                    onMaxToggle = NoOpAction,
                    onTopValueChanged = IgnoreStringAction,
                    onBottomValueChanged = IgnoreStringAction2,
                    onTopTextFieldFocused = NoOpAction2,
                    onBottomTextFieldFocused = NoOpAction3,
                    onEstimatedAmountInfoClick = NoOpAction4,
                    genericUIState = dialogState
                )
            }

    /**
     * Builds the same screen as SellPreview but passes false for isEnabled, the button state and
     * the max state. Both inputs are empty, and the callbacks come from a different set of
     * objects.
     */
    val DisabledPreview: @Composable () -> Unit = {
                val titleState = remember { mutableStateOf("Sell") }
                val rateState = remember { mutableStateOf("1 BTC = 39,408 лв.") }
                val buttonState = remember { mutableStateOf("SELL") }
                val inputEnabledState = remember { mutableStateOf(false) }
                val maxEnabledState = remember { mutableStateOf(false) }
                val currencyState = remember {
                    // Its sixth argument is false here and in the bottom row, whereas SellPreview
                    // passes true in both rows. The fifth argument stays false here and true
                    // below, as in SellPreview.
                    mutableStateOf(
                        TradeCryptoCurrencyData(
                            ImageSource.DrawableRes(R.drawable.country_bg),
                            "BGN",
                            "Balance: 47.01 лв.",
                            null,
                            false,
                            false
                        )
                    )
                }
                val inputState = remember { mutableStateOf("") }
                val secondaryCurrencyState = remember {
                    mutableStateOf(
                        TradeCryptoCurrencyData(
                            ImageSource.DrawableRes(R.drawable.country_bg),
                            "BGN",
                            "Balance: 0.00 BTC",
                            null,
                            true,
                            false
                        )
                    )
                }
                val secondaryInputState = remember { mutableStateOf("") }
                val errorState = remember {
                    // This is the only preview that gives bottomError a non-null value, so the
                    // screen receives this text. The dataErrorState value remains null.
                    mutableStateOf(
                        "This operation is temporarily disabled. You will be notified when you will be able to buy crypto."
                    )
                }
                val infoState = remember { mutableStateOf(null as String?) }
                val dialogState = rememberDialogState()
                TradeCryptoScreen(
                    title = titleState,
                    topInfoText = rateState,
                    buttonTitle = buttonState,
                    isEnabled = false,
                    isButtonEnabled = inputEnabledState,
                    enableMax = maxEnabledState,
                    topTextFieldValue = inputState,
                    topData = currencyState,
                    bottomTextFieldValue = secondaryInputState,
                    bottomData = secondaryCurrencyState,
                    bottomError = errorState,
                    dataErrorState = infoState,
                    onNavigationClick = NoOpAction5,
                    onInfoClick = NoOpCallback,
                    onButtonClick = NoOpAction6,
                    onMaxToggle = NoOpTrigger,
                    onTopValueChanged = IgnoreStringCallback,
                    onBottomValueChanged = IgnoreStringAction3,
                    onTopTextFieldFocused = NoOpAction7,
                    onBottomTextFieldFocused = NoOpCallback2,
                    onEstimatedAmountInfoClick = NoOpSuspendCallback,
                    genericUIState = dialogState
                )
            }

}
