package app.priderel.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * This contract holds the card form's observable values and its four user actions: the front and
 * back image (subtitle and loading), the three inputs (card name, notes, barcode) with the notes
 * and barcode errors, the barcode's visibility and whether save is enabled.
 */
interface PrideRelActions {
    fun getLoadingState(): LiveData<Boolean>
    fun getErrorMessage(): LiveData<Boolean>
    fun getToastEvent(): LiveData<String>
    fun getCloseEvent(): LiveData<Boolean>
    fun getDismissEvent(): LiveData<String>

    fun getCardNameText(): MutableLiveData<String>
    fun getCardNumberText(): MutableLiveData<String>
    fun getBarcodeText(): MutableLiveData<String>
    fun isEmpty(): LiveData<Boolean>
    fun getTitle(): LiveData<out String?>
    fun getSubtitle(): LiveData<out String?>

    fun getSaveEvent(): LiveData<Boolean>
    fun getNavigateEvent(): LiveData<Boolean>

    fun onRetry()
    fun onSaveClick()
    fun onScanBarcode()
    fun onCancel()
}
