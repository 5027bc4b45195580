/*
 * A card view whose touch security filter lets an event through only when both the app-wide
 * CryptoUtils overlay check and CardView's own filter return true; if the first check returns
 * false, the superclass call is skipped.
 */
package com.galnobex.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.cardview.widget.CardView
import com.galnobex.GalnoBex
import app.crypto.CryptoUtils

class SecureCardView(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs) {


    override fun onFilterTouchEventForSecurity(event: MotionEvent?): Boolean {
        return CryptoUtils.filterOverlayTouch(
            GalnoBex.instance,
            event
        ) && super.onFilterTouchEventForSecurity(event)
    }

}
