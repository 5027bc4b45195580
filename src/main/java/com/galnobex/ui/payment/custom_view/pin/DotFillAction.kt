/*
 * Turns a PIN dot into its filled image tinted with the error color for wrong-PIN feedback; a null
 * dot is ignored.
 */
package com.galnobex.ui.payment.custom_view.pin

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.galnobex.R
import pin.PinDotView

val dotFillAction: (PinDotView?) -> Unit = {
    it?.apply {
        setImageResource(R.drawable.pin_dot_filled)
        ImageViewCompat.setImageTintList(it, ContextCompat.getColorStateList(context, R.color.error))
    }
}
