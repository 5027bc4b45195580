package app.databinding

import android.widget.Button
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of select_currency_fragment that the screen keeps: its continue button and currency spinner. */
class FragmentSelectCurrencyBinding(
    private val rootView: ConstraintLayout,
    val btnContinue: Button,
    val spCountryCurrencies: AppCompatSpinner,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
