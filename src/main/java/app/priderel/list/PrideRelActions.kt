package app.priderel.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.l0_2
import androidx.lifecycle.n0_2

/**
 * This contract holds the screen's observable values and its four user actions. closeEvent and
 * navigateEvent are typed l0_2; the other events are n0_2.
 */
interface PrideRelActions {
    val loadingState: n0_2<*>
    val errorMessage: n0_2<*>
    val toastEvent: n0_2<*>
    val closeEvent: l0_2<*>
    val dismissEvent: n0_2<*>

    val cardNameText: n0_2<String>
    val cardNumberText: n0_2<String>
    val barcodeText: n0_2<String>
    val isEmpty: LiveData<Boolean>
    val title: LiveData<String>
    val subtitle: LiveData<String>

    val saveEvent: n0_2<*>
    val navigateEvent: l0_2<*>

    fun onRetry()
    fun onSaveClick()
    fun onScanBarcode()
    fun onCancel()
}
