/*
 * Binds Country items held in the ArrayAdapter's own list to spinner rows. Each row shows a flag
 * drawable and a label chosen by the DisplayMode given at construction. Callers fill the list
 * through the inherited add methods, and both the closed spinner view and the dropdown rows
 * inflate the same row layout. Dropdown rows cache their child views in a ViewHolder kept in the
 * row's tag, while the closed view looks its children up on every bind.
 */
package com.galnobex.ui.landing.signup.selectcurrency

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.galnobex.R
import app.currency.toCurrency
import de.hdodenhof.circleimageview.CircleImageView
import app.screen.LoggerProvider
import country.Country
import java.util.Locale

internal class CurrencySpinnerAdapter(
    context: Context,
    private val mode: DisplayMode
) : ArrayAdapter<Country>(context, 0) {

    /**
     * CURRENCY labels a row with the item's currency text; COUNTRIES labels it with the country's
     * display name in the default locale.
     */
    enum class DisplayMode { CURRENCY, COUNTRIES }

    private val inflater: LayoutInflater? = LayoutInflater.from(context)

    init {
        setDropDownViewResource(R.layout.signup_currency_dropdown_item)
    }

    /**
     * Builds a drawable name from the item's lowercased toString, so "DE" gives "country_de", and
     * resolves it by name within this app package; Resources.getIdentifier returns 0 when no
     * drawable has that name.
     */
    private fun Country.getFlagResId(): Int {
        val resources = context.resources
        val resName = "country_${toString().lowercase(Locale.ROOT)}"
        return resources.getIdentifier(
            resName,
            "drawable",
            context.packageName
        )
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // A recycled row already carries its ViewHolder in its tag, so only a fresh row is
        // inflated and has its children looked up.
        val viewHolder: ViewHolder
        val view = if (convertView == null) {

            val rowView = inflater?.inflate(
                R.layout.signup_currency_dropdown_item,
                parent,
                false
            )
            viewHolder = ViewHolder().apply {
                flagView = rowView?.findViewById<View>(R.id.ivCountry) as ImageView
                currencyView = rowView?.findViewById<View>(R.id.tvCurrency) as TextView
            }
            rowView!!.tag = viewHolder
            rowView
        } else {
            viewHolder = convertView.tag as ViewHolder
            convertView
        }

        val item = getItem(position)!!

        viewHolder.flagView?.setImageResource(item.getFlagResId())
        viewHolder.currencyView?.text =
            if (mode == DisplayMode.CURRENCY)
                item.toCurrency().toString()
            else
                LoggerProvider.localeOf(item.name).getDisplayCountry()

        return view
    }

    /**
     * Binds the closed spinner view like a dropdown row but without a ViewHolder, so children are
     * found on every call; here the flag view must be a CircleImageView, or the cast throws.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)!!
        val view = convertView ?: inflater?.inflate(
            R.layout.signup_currency_dropdown_item,
            parent,
            false
        )!!
        (view.findViewById<View>(R.id.ivCountry) as CircleImageView)
            .setImageResource(item.getFlagResId())
        (view.findViewById<View>(R.id.tvCurrency) as TextView).text =
            if (mode == DisplayMode.CURRENCY)
                item.toCurrency().toString()
            else
                LoggerProvider.localeOf(item.name).getDisplayCountry()

        return view
    }

    private class ViewHolder {
        var flagView: ImageView? = null
        var currencyView: TextView? = null
    }
}
