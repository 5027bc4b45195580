/*
 * Forwards the Material date picker's confirmed selection, a Long of epoch milliseconds, unchanged
 * to the fragment's DateSelectionHandler.
 */
package app.vignettes.details

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.galnobex.vignettes.buy.enter_details.ui.EnterVignetteDetailsFragment

class DatePickerPositiveClickListener(
    private val callback: EnterVignetteDetailsFragment.DateSelectionHandler
) : MaterialPickerOnPositiveButtonClickListener<Long> {

    override fun onPositiveButtonClick(selection: Long) {
        callback.invoke(selection)
    }

}
