/*
 * Opens the date picker when the watched view gains focus and passes the duration type from the
 * lazily read navigation args; losing focus does nothing.
 */
package app.vignettes.details

import android.view.View
import com.galnobex.vignettes.buy.enter_details.ui.EnterVignetteDetailsFragment

class EnterVignetteFocusListener(
    private val fragment: EnterVignetteDetailsFragment,
    private val viewModel: EnterVignetteDetailsViewModel,
    private val argsDelegate: Lazy<EnterVignetteDetailsFragmentArgs>
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        with(fragment) {
            if (hasFocus)
                showDatePicker(argsDelegate.value.durationType, viewModel)
        }
    }

}
