/*
 * Tells data binding's inverse listener about every spinner selection so the bound value is read
 * back.
 */
package app.tabs

import android.view.View
import android.widget.AdapterView
import androidx.databinding.InverseBindingListener

class SpinnerSelectionListener(private val callback: InverseBindingListener) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        callback.onChange()
    }

    /**
     * A cleared selection sends no change, so the bound value keeps its last item.
     */
    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}
