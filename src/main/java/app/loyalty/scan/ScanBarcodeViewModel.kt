package app.loyalty.scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.n0_2
import app.livedata2.SingleEventMutableLiveData
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode

/**
 * State of the barcode scan screen: [busy] is the torch switch bound to the screen's checkbox,
 * [barcode] the barcode read from the camera, [completion] a press of the screen's button. Each reaches the screen
 * once: a view made again (Back from the form) does not receive it again.
 */
class ScanBarcodeViewModel : ViewModel() {
    @JvmField
    val busy = n0_2(false)

    private val mutableBarcode = SingleEventMutableLiveData<LoyaltyCardBarcode>()
    val barcode: LiveData<LoyaltyCardBarcode> get() = mutableBarcode

    @JvmField
    val mutableCompletion = SingleEventMutableLiveData<Unit>()
    val completion: LiveData<Unit> get() = mutableCompletion

    private var scanned = false

    /** Called from the camera's frame thread; only the first barcode read is reported. */
    fun onBarcodeScanned(scannedBarcode: LoyaltyCardBarcode) {
        if (scanned) return
        scanned = true
        mutableBarcode.postValue(scannedBarcode)
    }
}
