/*
 * Immutable bundle of the texts, styled extra info and image resource id that fill one info
 * screen.
 */
package app.base.fragment

import androidx.compose.ui.text.AnnotatedString
import com.galnobex.R

data class CryptoCurrenciesCommonInfoScreenData(
    val title: String,
    val subtitle: String,
    val bellowImageText: String,
    val additionalInfo: AnnotatedString,
    val buttonTitle: String,
    val imageId: Int = R.drawable.ic_crypto_common_info,
)
