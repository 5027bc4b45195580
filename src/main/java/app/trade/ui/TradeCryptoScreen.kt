/*
 * Renders a two-currency trade form: an info row, a top and a bottom amount field with a Max
 * button between them, an optional error line and a primary action button pinned near the bottom.
 * The screen keeps no amount state of its own. TradeCryptoScreen reads the State parameters and
 * passes plain values down to TradeCryptoForm, while every user action goes back out through the
 * callbacks. TradeCryptoForm stacks two TradeCryptoSection rows around a MaxAmountToggle, and each
 * section draws its currency with TradeCryptoTopBar. A non-null dataErrorState is shown as an
 * indefinite snackbar, and a null one closes it.
 */
package app.trade.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.bottomsheet.AppButton
import app.bottomsheet.AppCard
import app.bottomsheet.Divider
import app.bottomsheet.AppScaffold
import app.bottomsheet.AppTextField
import app.bottomsheet.TopAppBar
import app.bottomsheet.ButtonType
import app.bottomsheet.SheetNavIcon
import app.bottomsheet.rememberSheetScaffoldData
import app.credit.dismiss.AutoDismissConfig
import app.image.ImageSource
import app.theme.AppColors
import app.typography.helper
import coil.compose.AsyncImage
import kotlinx.coroutines.launch

@Composable
fun TradeCryptoScreen(
    modifier: Modifier = Modifier,
    title: State<String>,
    topInfoText: State<String>,
    buttonTitle: State<String>,
    isEnabled: Boolean,
    enableMax: State<Boolean>,
    isButtonEnabled: State<Boolean>,
    topTextFieldValue: State<String>,
    topData: State<TradeCryptoCurrencyData>,
    bottomTextFieldValue: State<String>,
    bottomData: State<TradeCryptoCurrencyData>,
    bottomError: State<String?>,
    dataErrorState: State<String?>,
    onNavigationClick: () -> Unit,
    onMaxToggle: (() -> Unit)?,
    onInfoClick: () -> Unit,
    onEstimatedAmountInfoClick: () -> Unit,
    onTopValueChanged: (String) -> Unit,
    onBottomValueChanged: (String) -> Unit,
    onButtonClick: () -> Unit,
    onTopTextFieldFocused: () -> Unit,
    onBottomTextFieldFocused: () -> Unit,
    genericUIState: AutoDismissConfig,
){
    // The effect below uses this composition-scoped coroutine scope to run showSnackbar, so the
    // show call is not tied to the effect's own coroutine and keeps running after the effect's
    // keys change.
    val rememberedScope = rememberCoroutineScope()

    val sheetScaffoldData = rememberSheetScaffoldData(
        genericUiState = genericUIState,
    )
    // Reading the value here subscribes this composable to dataErrorState, so every change
    // recomposes the screen and re-runs the branch below.
    val errorMessage = dataErrorState.value
    if (errorMessage != null) {
        // The effect is keyed on the host state and on the message. It starts when this branch
        // enters composition, and a different non-null message restarts it, closing the old
        // snackbar before the new one is shown.
        LaunchedEffect(sheetScaffoldData.scaffoldState.snackbarHostState, errorMessage) {
            sheetScaffoldData.scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
            // With an Indefinite duration, showSnackbar suspends until the snackbar is dismissed,
            // and launching it separately lets the effect body finish at once; the dismiss at the
            // start of the next effect run is what ends an earlier show call.
            rememberedScope.launch {
                sheetScaffoldData.scaffoldState.snackbarHostState.showSnackbar(
                    message = errorMessage,
                    duration = SnackbarDuration.Indefinite,
                )
            }
        }
    } else {
        // This runs on every recomposition while the error is null, not once. The safe call makes
        // it do nothing when no snackbar is showing, and otherwise it closes whatever snackbar is
        // current on this host.
        sheetScaffoldData.scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
    }

    // title.value is read inside this lambda, so the read happens when the scaffold invokes the
    // bar rather than in this function's body.
    val topBar: @Composable () -> Unit = {
        TopAppBar(
            title = title.value,
            navIcon = SheetNavIcon.CLOSE,
            onNavClick = onNavigationClick,
        )
    }
    AppScaffold(
        modifier = modifier.fillMaxSize(),
        topBar = topBar,
        sheetScaffoldData = sheetScaffoldData,
        scaffoldContent = {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The children run top to bottom: a 32dp gap, the info row, the form, an optional
                // error, a flexible gap, the button and a final 32dp gap.
                Spacer(modifier = Modifier.height(32.dp))
                // The whole row is the click target for onInfoClick, so tapping the icon or the
                // text has the same effect.
                Row(
                    modifier = Modifier.clickable { onInfoClick() },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_info),
                        contentDescription = "",
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = topInfoText.value,
                        color = AppColors.TextInfo,
                        style = MaterialTheme.typography.body2
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // Each State is unwrapped here, so the form receives plain values and is
                // recomposed with new ones whenever any of those states changes.
                TradeCryptoForm(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    topTextFieldValue = topTextFieldValue.value,
                    topData = topData.value,
                    bottomTextFieldValue = bottomTextFieldValue.value,
                    bottomData = bottomData.value,
                    isEnabled = isEnabled,
                    enableMax = enableMax.value,
                    onMaxToggle = onMaxToggle,
                    onTopValueChanged = onTopValueChanged,
                    onBottomValueChanged = onBottomValueChanged,
                    onEstimatedAmountInfoClick = onEstimatedAmountInfoClick,
                    onTopTextFieldFocused = onTopTextFieldFocused,
                    onBottomTextFieldFocused = onBottomTextFieldFocused,
                )
                // The spacer and the error text appear only together and only for a non-null
                // message; with null, the form sits directly above the flexible spacer.
                bottomError.value?.let {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = it,
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        color = MaterialTheme.colors.error,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.helper()
                    )
                }

                // weight(1f) gives this spacer all the column height left over after the fixed
                // children, which pushes the button toward the bottom; the more content above, the
                // smaller this gap becomes.
                Spacer(modifier = Modifier.weight(1f).fillMaxHeight())
                // The button's enabled state comes only from isButtonEnabled and is separate from
                // the isEnabled flag passed to the form.
                AppButton(
                    modifier = Modifier.padding(start = 56.dp, end = 56.dp),
                    type = ButtonType.Primary(),
                    title = buttonTitle.value,
                    onClick = onButtonClick,
                    enabled = isButtonEnabled.value,
                )
                Spacer(modifier = Modifier.height(32.dp))
            }
        }
    )
}

/**
 * Draws a currency badge: a 24dp circular icon with a 1dp outline, a 4dp gap and the currency
 * name.
 */
@Composable
private fun TradeCryptoTopBar(
    modifier: Modifier = Modifier,
    icon: ImageSource,
    title: String
){
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Crypto Icon
        val iconModifier = Modifier
            .size(24.dp)
            .border(1.dp, AppColors.outline, CircleShape)
            .clip(CircleShape)
        // A drawable resource is stretched to the circle with FillBounds, while a URL is loaded
        // with Coil and cropped. Any other ImageSource draws no icon, but the gap and the name
        // still appear.
        when (icon) {
            is ImageSource.DrawableRes -> Image(
                painter = painterResource(id = icon.resId),
                contentDescription = null,
                modifier = iconModifier,
                contentScale = ContentScale.FillBounds
            )
            is ImageSource.Url -> AsyncImage(
                model = icon.url,
                contentDescription = null,
                modifier = iconModifier,
                contentScale = ContentScale.Crop
            )
            else -> {}
        }
        Spacer(modifier = Modifier.width(4.dp))

        // Crypto Name
        Text(
            text = title,
            color = AppColors.textPrimary,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * Builds one currency entry from its data. The first row has the badge and a right-aligned numeric
 * field that takes the remaining width. The second row has the balance on the left and, on the
 * right, either an error or a tappable estimated-amount link. Because the default FocusRequester
 * is remembered per call site, each section gets its own unless the caller passes one in.
 */
@Composable
fun TradeCryptoSection(
    modifier: Modifier = Modifier,
    data: TradeCryptoCurrencyData,
    value: String,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onValueChange: (String) -> Unit,
    onEstimatedAmountInfoClick: () -> Unit,
    onFocused: () -> Unit,
    hint: String,
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TradeCryptoTopBar(
                icon = data.currencyIcon,
                title = data.currency
            )
            // The text color follows data.enabled, the same flag that enables the field, so a
            // disabled field also shows dimmed text.
            val textStyle = MaterialTheme.typography.h3.copy(
                color = if (data.enabled) AppColors.textPrimary else AppColors.disabledContent,
                textAlign = TextAlign.End
            )
            // onFocused fires only when the field gains focus, and losing focus calls nothing.
            // weight(1f) lets the field take the row width left after the badge.
            AppTextField(
                modifier = Modifier
                    .onFocusChanged { if (it.isFocused) onFocused() }
                    .focusRequester(focusRequester)
                    .padding(horizontal = 8.dp)
                    .background(Color.Transparent)
                    .weight(1f),
                value = value,
                onValueChange = onValueChange,
                isEnabled = data.enabled,
                singleLine = true,
                placeholder = { Text(text = hint) },
                textStyle = textStyle,
                contentPadding = PaddingValues(0.dp),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // SpaceBetween keeps the balance at the start and the error or info link at the end of the
        // row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = data.balanceValue,
                color = AppColors.textSecondary,
                style = MaterialTheme.typography.helper()
            )
            val error = data.errorText
            // The error wins over the info link. For example, with errorText set and
            // showEstimatedAmountInfo true, only the error is shown; with errorText null and the
            // flag false, the right side stays empty.
            if (error != null) {
                Text(
                    text = error,
                    color = MaterialTheme.colors.error,
                    style = MaterialTheme.typography.helper()
                )
            } else if (data.showEstimatedAmountInfo) {
                Row(
                    modifier = Modifier.clickable { onEstimatedAmountInfoClick() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_info),
                        contentDescription = "",
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(R.string.crypto_estimated_amount_dialog_title),
                        color = AppColors.textSecondary,
                        style = MaterialTheme.typography.helper()
                    )
                }
            }
        }
    }
}

/**
 * Draws a divider line with a small circular Max button at its end. The divider takes the row
 * width left after the 8dp spacer and the 34dp button.
 */
@Composable
fun MaxAmountToggle(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Divider(
            modifier = Modifier
                .weight(1f)
        )
        Spacer(Modifier.width(8.dp))
        // The enabled button has a transparent background; when disabled, it is filled with the
        // textSecondary color. Zero content padding lets the label fit inside the 34dp circle.
        Button(
            onClick = onClick,
            modifier = Modifier
                .size(34.dp),
            enabled = enabled,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = AppColors.textPrimary,
                disabledBackgroundColor = AppColors.textSecondary,
            ),
            contentPadding = PaddingValues(0.dp),
        ) {
            Text(text = "Max")
        }
    }
}

/**
 * Wraps the top section, the Max toggle and the bottom section in one card. Both sections get the
 * "0" hint and the same estimated-amount callback, so that callback does not tell the caller which
 * section was tapped.
 */
@Composable
fun TradeCryptoForm(
    modifier: Modifier = Modifier,
    topTextFieldValue: String,
    topData: TradeCryptoCurrencyData,
    bottomTextFieldValue: String,
    bottomData: TradeCryptoCurrencyData,
    isEnabled: Boolean,
    enableMax: Boolean,
    onMaxToggle: (() -> Unit)?,
    onTopValueChanged: (String) -> Unit,
    onBottomValueChanged: (String) -> Unit,
    onEstimatedAmountInfoClick: () -> Unit,
    onTopTextFieldFocused: () -> Unit,
    onBottomTextFieldFocused: () -> Unit,
) {
    AppCard(modifier = modifier) {
        TradeCryptoSection(
            data = topData,
            value = topTextFieldValue,
            onValueChange = onTopValueChanged,
            onEstimatedAmountInfoClick = onEstimatedAmountInfoClick,
            onFocused = onTopTextFieldFocused,
            hint = "0",
        )
        // The button's enabled state comes from enableMax alone. A null onMaxToggle therefore
        // leaves an enabled button whose tap does nothing.
        MaxAmountToggle(
            enabled = enableMax,
            onClick = { onMaxToggle?.invoke() }
        )
        TradeCryptoSection(
            data = bottomData,
            value = bottomTextFieldValue,
            onValueChange = onBottomValueChanged,
            onEstimatedAmountInfoClick = onEstimatedAmountInfoClick,
            onFocused = onBottomTextFieldFocused,
            hint = "0",
        )
    }
}
