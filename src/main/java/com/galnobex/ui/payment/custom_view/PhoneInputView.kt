/*
 * Extends the c_2 phone input so that it sends analytics events through the app tracker. A click
 * on c logs the source screen and whether input is enabled. The override e logs the chosen country
 * code and then passes the code on to an optional CountryChangedListener. Both events read
 * fromScreen, so setFromScreen should be called before they fire.
 */
package com.galnobex.ui.payment.custom_view

import android.content.Context
import android.util.AttributeSet
import com.galnobex.GalnoBex
import io.EventBuilder
import net.rimoto.intlphoneinput.c_2

class PhoneInputView : c_2 {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        c.setOnClickListener {
            val tracker = GalnoBex.Analytics.tracker
            val builder = EventBuilder()
            builder.name = "phone_input_field_tap"
            builder.put("from_screen", fromScreen)
            // The enabled state is sent as the string "true" or "false".
            builder.put("is_input_enabled", if (isEnabled) "true" else "false")
            tracker.track(builder.build())
        }
    }

    interface CountryChangedListener {
        fun onCountryChanged(code: String)
    }

    /**
     * Stays null until setFromScreen is called; until then both events send a null from_screen.
     */
    private var fromScreen: String? = null

    private var countryChangedListener: CountryChangedListener? = null

    fun setCountryChangedListener(listener: CountryChangedListener?) {
        this.countryChangedListener = listener
    }

    fun setFromScreen(fromScreen: String?) {
        this.fromScreen = fromScreen
    }

    override fun e(code: String) {
        val tracker = GalnoBex.Analytics.tracker
        val builder = EventBuilder()
        builder.name = "phone_country_code_change"
        builder.put("from_screen", fromScreen)
        builder.put("country_code", code)
        tracker.track(builder.build())
        // The listener is called after the event is tracked; with no listener set, only the event
        // is sent.
        countryChangedListener?.onCountryChanged(code)
    }
}
