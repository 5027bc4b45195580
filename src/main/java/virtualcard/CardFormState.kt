/*
 * Contract for a card form's observable fields: read-only flags for CVV requirement, visibility
 * and destroyability, plus writable text and image fields for the card.
 */
package virtualcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.n0_2 as MutableLiveData

interface CardFormState {
    val isCvvRequired: LiveData<Boolean>
    val photoUrl: MutableLiveData<String>
    val imageResId: MutableLiveData<Int>
    val cvv: MutableLiveData<String>
    val isVisible: LiveData<Boolean>
    val isDestroyable: LiveData<Boolean>
    val expirationDate: MutableLiveData<String>
    val holderName: MutableLiveData<String>
    val maskedNumber: MutableLiveData<String>
    val expiryValue: MutableLiveData<String>
}
