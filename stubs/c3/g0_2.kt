// Stand-in for Compose's PlatformTypefaces under its shortened name (internal to compose-ui-text): a makes the default typeface, b a generic family's.
package c3

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily

interface g0_2 {
    fun a(weight: FontWeight, style: Int): Typeface

    fun b(source: GenericFontFamily, weight: FontWeight, style: Int): Typeface
}
