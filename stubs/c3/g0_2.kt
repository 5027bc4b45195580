// Stand-in for Compose's PlatformTypefaces under its shortened name (internal to compose-ui-text): a makes the default typeface, b a generic family's.
package c3

import android.graphics.Typeface

interface g0_2 {
    fun a(weight: a0_2, style: Int): Typeface

    fun b(source: b0_2, weight: a0_2, style: Int): Typeface
}
