/*
 * Draws the status screens of an upload: uploadScreenContent crossfades to a loading, failure or
 * success layout chosen from the current UploadState, and each layout is placed inside
 * wrapInColumn's full-size column. The three screens are ColumnScope extensions so their middle
 * section can use weight, which lets it take all the height left after the fixed title and button
 * sections. No state is held here; the click callbacks pass straight through to the buttons.
 */
package com.galnobex.kyc.documents_upload.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galnobex.R

import buttons.AppButton
import app.bottomsheet.ButtonColors as AppButtonColors
import app.bottomsheet.ButtonTextStyle
import colors.AppColors
import typography.screenTitle

/**
 * Failure layout: title with centred subtitle, a failure image filling the leftover height, then
 * retry and close buttons stacked with a 16dp gap.
 */
@Composable
fun ColumnScope.uploadFailedScreen(
    onRetryClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // This top gap is 80dp, while the success and uploading screens start with 32dp.
    Spacer(Modifier.height(80.dp))

    Column(
        Modifier.padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.kycVideoFailedTitle),
            color = AppColors.primaryText,
            style = MaterialTheme.typography.screenTitle
        )

        Spacer(Modifier.height(8.dp))

        Text(
            text = stringResource(id = R.string.kycVideoFailedSubtitle),
            color = AppColors.secondaryText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
    }

    // weight(1f, fill = true) is only available in ColumnScope; it gives this column every pixel
    // not used by its siblings, so the image is centred in that space and the buttons are pushed
    // to the bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .weight(1f, true),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_no_connection),
            contentDescription = "failure icon"
        )
    }

    Column(
        horizontalAlignment = Alignment.Start
    ) {
        // One modifier is shared so both buttons get the same 56dp side inset and line up.
        val kycButtonModifier = Modifier.padding(start = 56.dp, end = 56.dp)

        AppButton(
            text = stringResource(id = R.string.try_again),
            onClick = onRetryClick,
            modifier = kycButtonModifier,
            textStyle = ButtonTextStyle.LargeTextStyle(),
            buttonColors = AppButtonColors.PrimaryButtonColors(null)
        )

        Spacer(Modifier.height(16.dp))

        AppButton(
            text = stringResource(id = R.string.close),
            onClick = onCancelClick,
            modifier = kycButtonModifier,
            textStyle = ButtonTextStyle.LargeTextStyle(),
            buttonColors = AppButtonColors.ButtonVariantColors()
        )
    }

    Spacer(Modifier.height(32.dp))
}

/**
 * Renders the screen for the current upload state. Continue is the close action on the success
 * screen.
 */
@Composable
fun uploadScreenContent(
    state: State<KYCDocumentsUploadViewModel.UploadState>,
    onContinueClick: () -> Unit,
    onRetryClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    val modifier = Modifier.fillMaxSize()

    // Reading state.value here makes this composable recompose when the state changes; Crossfade
    // then fades the old screen out while the new one fades in.
    Crossfade(
        targetState = state.value,
        modifier = modifier
    ) {
        wrapInColumn {
            // Branch on the lambda parameter, not state.value, so the outgoing screen keeps
            // drawing its own state during the fade.
            when (it) {
                KYCDocumentsUploadViewModel.UploadState.LOADING -> uploadingScreen()
                KYCDocumentsUploadViewModel.UploadState.ERROR -> uploadFailedScreen(onRetryClick, onCancelClick)
                KYCDocumentsUploadViewModel.UploadState.SUCCESS -> uploadSuccessScreen(onContinueClick)
            }
        }
    }
}

// Full-size column that spreads the status screen's sections over the available height.
@Composable
fun wrapInColumn(
    content: @Composable ColumnScope.() -> Unit
) {
    // SpaceBetween spreads the sections only when no child is weighted; with a weighted middle
    // section there is no free space left to spread.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content
    )
}

/**
 * Success layout: a generic success title, an icon centred in the remaining height and one close
 * button wired to onCloseClick.
 */
@Composable
fun ColumnScope.uploadSuccessScreen(
    onCloseClick: () -> Unit
) {
    Spacer(Modifier.height(32.dp))

    Text(
        text = stringResource(id = R.string.msg_generic_success),
        color = AppColors.primaryText,
        style = MaterialTheme.typography.screenTitle,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
    )

    // Weighted like the failure screen's image column, so the icon sits midway between the title
    // and the button.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth(1f)
            .weight(1f, true)
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_success),
            contentDescription = "success icon"
        )
    }

    AppButton(
        text = stringResource(id = R.string.close),
        onClick = onCloseClick,
        modifier = Modifier.padding(start = 56.dp, end = 56.dp),
        textStyle = ButtonTextStyle.LargeTextStyle(),
        buttonColors = AppButtonColors.PrimaryButtonColors(null)
    )

    Spacer(Modifier.height(32.dp))
}

/**
 * Uploading layout: title and "please wait" text above a looping progress animation centred in the
 * remaining height; it has no buttons, so the user cannot leave from this state.
 */
@Composable
fun ColumnScope.uploadingScreen() {
    Spacer(Modifier.height(32.dp))

    Column(
        Modifier.padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.kycUploadingVideosTitle),
            color = AppColors.primaryText,
            style = MaterialTheme.typography.screenTitle
        )

        Spacer(Modifier.height(8.dp))

        Text(
            text = stringResource(id = R.string.please_wait),
            color = AppColors.secondaryText,
            style = MaterialTheme.typography.body2
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .weight(1f, true),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The composition loads asynchronously and is null until parsed; LottieAnimation draws
        // nothing until then.
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.uploading_progress)
        )

        // Used for both width and height, giving a 92dp square.
        val animationSize = 92.dp

        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .width(animationSize)
                .height(animationSize),
            clipSpec = LottieClipSpec.Frame(0, 240),
            iterations = LottieConstants.IterateForever
        )
    }
}
