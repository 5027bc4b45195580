package typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The text styles of the app's Compose screens. */
object AppTypography {
    val displayMedium = TextStyle(fontSize = 45.sp, lineHeight = 52.sp)
    val titleSmall = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium)
    val bodyLarge = TextStyle(fontSize = 16.sp, lineHeight = 24.sp)
    val body2 = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
    val headerText = TextStyle(fontSize = 20.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold)

    /** The MAX label's font; the app ships no font files, so the platform's default family stands in. */
    val kaisei: FontFamily = FontFamily.Default

    val typographyTokens = TypographyTokens

    object TypographyTokens {
        val ListItemTitle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Medium)
    }
}
