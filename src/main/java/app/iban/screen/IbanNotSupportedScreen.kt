/*
 * Lays out a vertical screen with a centred title and subtitle, a decorative image and a
 * contact-support button at the bottom. The caller's onButtonClick is passed to the button sheet
 * as its onDismiss, so that callback is the only way this content reports a user action.
 */
package app.iban.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.bottomsheet.ButtonColors
import app.bottomsheet.ModalSheet
import app.bottomsheet.ButtonTextStyle as PhyreTextStyle
import colors.PrimaryTextColor
import colors.SecondaryTextColor
import com.galnobex.R
import textstyles.titleStyle

@Composable
fun IbanNotSupportedContent(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    onButtonClick: () -> Unit
) {
    Column(
        modifier = modifier.padding(16.dp)
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = PrimaryTextColor,
            textAlign = TextAlign.Center,
            style = titleStyle(MaterialTheme.typography),
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = subtitle,
            modifier = Modifier.fillMaxWidth(),
            color = SecondaryTextColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        // This spacer and the one below have equal weight, so any height left after the texts,
        // image and button is split evenly above and below the image, which keeps it midway
        // between them.
        Spacer(Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.ic_personal_iban_not_supported),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.weight(1f))
        // The 56dp horizontal padding on each side narrows the button, and the 60dp top gap keeps
        // it clear of the image even when the weighted spacers get no height.
        ModalSheet(
            Modifier.padding(start = 56.dp, top = 60.dp, end = 56.dp, bottom = 32.dp),
            PhyreTextStyle.LargeTextStyle(),
            ButtonColors.PrimaryButtonColors(null),
            stringResource(R.string.global_btn_contact_support),
            onDismiss = onButtonClick
        )
    }
}
