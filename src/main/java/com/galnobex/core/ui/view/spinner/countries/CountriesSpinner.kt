package com.galnobex.core.ui.view.spinner.countries

import adapters.CountriesAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner
import on.Country

/**
 * Component used to select a country.
 * A list of countries for selection could be provided.
 */
class CountriesSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatSpinner(context, attrs, android.R.attr.spinnerStyle, -1, null) {

    /**
     * Null shows an empty list. The adapter is cleared before refilling, so entries never
     * accumulate.
     */
    var countries: List<Country>? = listOf()
        set(value) {
            field = value
            adapter.clear()
            adapter.addAll(field.orEmpty())
        }

    /**
     * A property's initial value doesn't call its setter, so countries never reaches this adapter
     * before it exists.
     */
    private val adapter = CountriesAdapter(context)

    init {
        super.setAdapter(adapter)
    }
}
