package dashboard

import androidx.lifecycle.Observer
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel

/** The left buttons show while the balance is not masked. */
class BalanceMaskObserver(private val model: BasePelleLioViewModel) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        model._isLeftButtonsVisible.m(!value)
    }
}
