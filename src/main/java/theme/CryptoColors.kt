package theme

import androidx.compose.ui.graphics.Color

/** Amount colour of an outgoing (sold) order; the same as the outboundTransaction colour resource. */
val OutboundTransaction = Color(0xFF212121)

/** Dark neutral of the chart's selection badge. */
val neutral800 = Color(0xFF262626)
