/*
 * Renders a full-screen info page from a view model's screen data. CommonInfoScreen collects the
 * view model's data flow into Compose state and wraps the content in AppTheme. It passes the close
 * and button clicks back to the view model as callbacks. InfoScreenContent places a close top bar
 * above a column that spreads the text block and the action button apart. InfoTexts and InfoPanel
 * draw the header texts and the image card inside that block.
 */
package app.base.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import colors.PrimaryTextColor as TitleTextColor
import colors.SecondaryTextColor as BodyTextColor
import com.galnobex.crypto_currencies.crypto.ui.CryptoCurrenciesCommonInfoViewModel
import components.AppButton
import designsystem.ButtonType as ButtonStyle
import app.bottomsheet.ContentCard
import components.TopBar
import components.TopBarIcon
import typography.AppTypography
import fonts.infoStyle
import fonts.titleStyle
import theme.AppTheme

@Composable
fun CommonInfoScreen(viewModel: CryptoCurrenciesCommonInfoViewModel) {
    // Until the flow first emits, the screen draws with empty texts and the default imageId, so
    // the layout is present but blank. Each later emission recomposes the screen with the new
    // data.
    val screenData by viewModel.screenData.collectAsState(
        initial = CryptoCurrenciesCommonInfoScreenData(
            title = "",
            subtitle = "",
            bellowImageText = "",
            additionalInfo = AnnotatedString(""),
            buttonTitle = "",
        )
    )
    AppTheme {
        // Method references forward clicks straight to onCloseClick and onButtonClick, so this
        // composable keeps no click state of its own.
        InfoScreenContent(data = screenData, onClose = viewModel::onCloseClick, onButtonClick = viewModel::onButtonClick)
    }
}

@Composable
fun InfoScreenContent(
    data: CryptoCurrenciesCommonInfoScreenData,
    onClose: () -> Unit,
    onButtonClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        TopBar(icon = TopBarIcon.CLOSE, onClick = onClose)
        // SpaceBetween with fillMaxSize pushes the text block to the top and the button to the
        // bottom of the space left under the top bar.
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween) {
            Column(modifier = Modifier.fillMaxWidth()) {
                InfoTexts(modifier = Modifier.padding(16.dp), title = data.title, subTitle = data.subtitle)
                // painterResource resolves data.imageId during composition, so the id must name a
                // drawable resource.
                InfoPanel(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    painter = painterResource(data.imageId),
                    text = data.bellowImageText,
                )
                // additionalInfo is an AnnotatedString, so spans built upstream keep their styling
                // here. It is centred with the same side padding as the panel above.
                Text(
                    text = data.additionalInfo,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    color = BodyTextColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.infoStyle,
                )
            }
            // The 60.dp top padding keeps a minimum gap above the button even when SpaceBetween
            // has no spare room to add. The 56.dp sides make the button narrower than the
            // 16.dp-padded content.
            AppButton(
                modifier = Modifier.padding(start = 56.dp, top = 60.dp, end = 56.dp, bottom = 32.dp),
                style = ButtonStyle.Primary(),
                text = data.buttonTitle,
                onClick = onButtonClick,
            )
        }
    }
}

/**
 * Draws the image above its caption inside a ContentCard. With a null contentDescription,
 * accessibility services treat the image as decorative.
 */
@Composable
fun InfoPanel(
    modifier: Modifier,
    painter: Painter,
    text: String,
) {
    ContentCard(modifier = modifier) {
        Column(modifier = Modifier) {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.padding(16.dp),
            )
            Text(
                text = text,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                color = BodyTextColor,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/**
 * Stacks the centred title over the subtitle with an 8.dp gap. The subtitle is styled with
 * AppTypography.bodyLarge, while the title uses a style from MaterialTheme typography.
 */
@Composable
fun InfoTexts(
    modifier: Modifier,
    title: String,
    subTitle: String,
) {
    Column(modifier = modifier) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = TitleTextColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleStyle,
        )

        Text(
            text = subTitle,
            modifier = Modifier.padding(top = 8.dp).wrapContentHeight(),
            color = BodyTextColor,
            textAlign = TextAlign.Center,
            style = AppTypography.bodyLarge,
        )
    }
}
