package app.trade.ui

import x2.a

internal class SignedAmountTransformation(
    private val sign: String,
) : d3.t0_2 {
    override fun a(text: x2.b_2): d3.s0_2 {
        val original = text.a
        // Empty input is shown as the sign followed by "0".
        val safeOriginal = if (original.isEmpty()) "0" else original
        return d3.s0_2(
            x2.b_2(
                buildString { append(sign); append(safeOriginal) },
            ),
            // Offsets account for the prepended sign.
            object : d3.u_2 {
                // With "0" text the offset maps to 0. Otherwise it shifts back by one, assuming a
                // one-character sign.
                override fun a(offset: Int): Int =
                    if (safeOriginal != "0" && offset != 0) offset - 1 else 0

                // With "0" the offset is always 2. Otherwise "12" offset 2 becomes 3 in "-12".
                override fun b(offset: Int): Int =
                    if (safeOriginal == "0") 2 else offset + 1
            },
        )
    }
}
