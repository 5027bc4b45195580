/*
 * Contract for the card view's observable fields: read-only flags for CVV and expiry validity,
 * visibility and destroyability, plus writable text and image fields.
 */
package virtualcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.n0_2 as MutableLiveData

interface CardViewState {
    val isCvvValid: LiveData<Boolean>
    val isExpirationValid: LiveData<Boolean>
    val photoUrl: MutableLiveData<String>
    val imageResId: MutableLiveData<Int>
    val expirationDate: MutableLiveData<String>
    val isVisible: LiveData<Boolean>
    val isDestroyable: LiveData<Boolean>
    val holderName: MutableLiveData<String>
    val maskedNumber: MutableLiveData<String>
    val expiryValue: MutableLiveData<String>
}
