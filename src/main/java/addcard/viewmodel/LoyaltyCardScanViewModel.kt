package addcard.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.n0_2
import app.livedata2.SingleEventMutableLiveData
import com.galnobex.loyalty_cards.domain.model.BarcodeType

/** A scanned loyalty card: its number and barcode format, a preview image and the close event. */
class LoyaltyCardScanViewModel : ViewModel() {
    var cardNumber: String? = null
    var cardFormat: BarcodeType? = null
    val cardPreview = n0_2<Bitmap>()
    val closeEvent = SingleEventMutableLiveData<Unit>()
}
