package p30

import androidx.compose.ui.text.font.FontFamily

/** The app's text font: the platform's default family, as the app ships no font files. */
object AppFonts {
    val fontFamily: FontFamily = FontFamily.Default
}
