/*
 * Fills a spinner with Country items and replaces each row's text, in the closed spinner and in
 * its open list alike, with the country name for the item's code. Locale("", code).displayCountry
 * gives that name in the default locale, e.g. "FR" becomes "France" under an English locale.
 */
package adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import country.Country
import java.util.Locale

/** Spinner rows that show each country by its name in the user's language. */
class CountriesAdapter(context: Context) :
    ArrayAdapter<Country>(context, android.R.layout.simple_spinner_item) {

    init {
        // The closed spinner uses simple_spinner_item, and its open list uses this layout.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        named(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        named(super.getDropDownView(position, convertView, parent), position)

    /**
     * Both layouts are single TextViews, so the cast holds; a null item sets empty text.
     */
    private fun named(view: View, position: Int): View = view.apply {
        (this as TextView).text = getItem(position)?.let { Locale("", it.code).displayCountry }
    }
}
