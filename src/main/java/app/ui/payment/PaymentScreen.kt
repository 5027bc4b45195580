/*
 * Renders a payment bottom bar: a header with an optional icon, a title and either a looping
 * loading animation or an amount with its currency, above a row of two equal-width buttons.
 * BottomBar maps its ToolbarState to a PaymentStatus (Loading for EmptyToolbarState, Data with
 * amount and currency for ToolbarData) and hands it to AmountDisplay, then passes titles, click
 * handlers and enabled flags to DualButtons. The composables keep no state of their own, so every
 * change arrives as new arguments on recomposition.
 */
package app.ui.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.bottomsheet.ButtonColors
import app.bottomsheet.ModalSheet
import coil.compose.AsyncImage
import colors.TextPrimary
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galnobex.R
import app.image.ImageSource
import typography.AppTypography

@Composable
fun BottomBar(
    modifier: Modifier = Modifier,
    state: ToolbarState,
    trailingButtonTitle: String,
    onTrailingButtonClick: () -> Unit,
    leadingButtonTitle: String,
    onLeadingButtonClick: () -> Unit
) {
    Column(modifier = modifier) {
        // The padding is 8dp at the start and 16dp at the top, end and bottom. The Rows inside add
        // their own 8dp start padding, so the icon and the amount begin 16dp from the edge, in
        // line with the buttons' 16dp side padding.
        AmountDisplay(
            modifier = Modifier.padding(start = 8.dp, 16.dp, 16.dp, 16.dp),
            image = state.icon,
            title = state.title,
            status = when (state) {
                is ToolbarState.EmptyToolbarState -> PaymentStatus.Loading
                is ToolbarState.ToolbarData -> PaymentStatus.Data(
                    amount = state.amount,
                    currency = state.currency
                )
            }
        )
        // fillMaxWidth with 16dp side padding sets the width that DualButtons divides between its
        // two weighted buttons.
        DualButtons(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
            trailingButtonEnabled = state.isTrailingButtonEnabled,
            leadingButtonEnabled = state.isLeadingButtonEnabled,
            trailingButtonTitle = leadingButtonTitle,
            leadingButtonTitle = trailingButtonTitle,
            onTrailingButtonClick = onLeadingButtonClick,
            onLeadingButtonClick = onTrailingButtonClick
        )
    }
}

@Composable
fun AmountDisplay(
    modifier: Modifier,
    image: ImageSource,
    title: String,
    status: PaymentStatus
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.padding(start = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            when (image) {
                is ImageSource.DrawableRes -> {
                    Image(
                        painter = painterResource(image.resId),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 4.dp),
                        contentScale = ContentScale.Fit
                    )
                    // The drawable keeps its intrinsic size. Its 4dp end padding plus this 8dp
                    // spacer leave a 12dp gap before the title, compared with 4dp for a URL image.
                    Spacer(modifier = Modifier.width(8.dp))
                }

                is ImageSource.Url -> {
                    // Coil loads the image asynchronously and clips it to a 24dp circle. Crop
                    // fills the circle instead of letterboxing an image that is not square.
                    AsyncImage(
                        model = image.url,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp).clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }

                // With no image and no spacer, the title starts right at the Row's 8dp padding.
                ImageSource.Empty -> Unit
            }
            Text(
                text = title,
                color = TextPrimary,
                style = AppTypography.titleSmall
            )
        }
        // Only one branch is in composition at a time, so leaving Loading removes the animation
        // and ends its endless loop.
        when (status) {
            is PaymentStatus.Loading -> {
                // composition.value stays null until the raw resource is parsed. Reading it here
                // makes the animation recompose once the composition is ready.
                val composition = rememberLottieComposition(
                    LottieCompositionSpec.RawRes(R.raw.lottie_loading_dots)
                )
                // The animation sits in a fixed 77 by 34dp box, and FillWidth scales it to the
                // 77dp width. It has no start padding of its own, so it sits 8dp in, while the
                // amount row sits 16dp in.
                LottieAnimation(
                    composition = composition.value,
                    modifier = Modifier.size(77.dp, 34.dp),
                    iterations = LottieConstants.IterateForever,
                    contentScale = ContentScale.FillWidth
                )
            }

            is PaymentStatus.Data -> Row(
                modifier = Modifier.padding(start = 8.dp)
            ) {
                // alignByBaseline puts the large amount and the smaller currency on a shared text
                // baseline instead of aligning their tops.
                Text(
                    text = status.amount,
                    modifier = Modifier.padding(end = 4.dp).alignByBaseline(),
                    color = TextPrimary,
                    style = AppTypography.displayMedium
                )
                Text(
                    text = status.currency,
                    modifier = Modifier.alignByBaseline(),
                    color = TextPrimary,
                    style = AppTypography.bodyLarge
                )
            }
        }
    }
}

/**
 * Two buttons sit side by side, each with its own title, click handler and enabled flag. The first
 * gets primary colors and the second gets action colors.
 */
@Composable
fun DualButtons(
    modifier: Modifier,
    trailingButtonTitle: String,
    onTrailingButtonClick: () -> Unit,
    trailingButtonEnabled: Boolean,
    leadingButtonTitle: String,
    onLeadingButtonClick: () -> Unit,
    leadingButtonEnabled: Boolean
) {
    Row(modifier = modifier) {
        // weight(1f) on both buttons splits the width left after this 16dp gap equally. In a
        // 360dp-wide BottomBar that is 360 − 32 − 16 = 312dp, so each button is 156dp wide. The
        // click handler is passed in as onDismiss.
        ModalSheet(
            modifier = Modifier.padding(end = 16.dp).height(36.dp).weight(1f),
            colors = ButtonColors.PrimaryButtonColors(),
            title = trailingButtonTitle,
            onDismiss = onTrailingButtonClick,
            enabled = trailingButtonEnabled
        )
        ModalSheet(
            modifier = Modifier.height(36.dp).weight(1f),
            colors = ButtonColors.ActionButtonColors(),
            title = leadingButtonTitle,
            onDismiss = onLeadingButtonClick,
            enabled = leadingButtonEnabled
        )
    }
}
