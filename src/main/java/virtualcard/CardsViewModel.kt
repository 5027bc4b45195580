/*
 * Turns one card item into LiveData fields for a card view. The cardState setter ties
 * isDestroyable to the bound card's loading flag, and isVisible merges that flag with the private
 * blocked flag. cardObserver copies each emitted card into the text, image and blocked fields, and
 * the validity flags are derived from the expiry and CVV text. The placeholder number for an
 * inactive card comes from the delegated ResourceProvider.
 */
package virtualcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.n0_2 as MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.galnobex.R
import com.galnobex.domain.payments.cards.model.CardProcessor
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.payment_cards.ui.cards_list.item.EmptyVirtualCardListItemData
import com.galnobex.payment_cards.ui.cards_list.item.ExistingVirtualCardListItemData
import app.resources.ResourceProvider

class CardsViewModel(private val resourceManager: ResourceProvider) : ResourceProvider by resourceManager,
                                                                      CardViewState {

    /**
     * Assigning this rebinds the card: the old card's isLoading source is removed before the new
     * one is added, so a replaced card no longer drives isDestroyable, and null only unbinds.
     */
    internal var cardState: CardState2<out CardDataVariant>? = null
        set(value) {
            // The row's progress indicator (isDestroyable) follows the bound card's loading flag.
            field?.let { isDestroyable.removeSource(it.isLoading) }
            field = value
            value?.let { isDestroyable.addSource(it.isLoading) { loading -> isDestroyable.value = loading } }
        }

    override val maskedNumber: MutableLiveData<String> = MutableLiveData()

    override val holderName: MutableLiveData<String> = MutableLiveData()
    override val expirationDate: MutableLiveData<String> = MutableLiveData()

    /**
     * This is true only for a non-empty date; null or "" gives false.
     */
    override val isExpirationValid: LiveData<Boolean> = expirationDate.map { expiry ->
        expiry?.isNotEmpty() ?: false
    }
    // Holds the card's CVV value
    override val expiryValue: MutableLiveData<String> = MutableLiveData()
    /**
     * This is derived from expiryValue, which cardObserver fills with the card's cvv; null or
     * empty gives false.
     */
    override val isCvvValid: LiveData<Boolean> = expiryValue.map { it?.isNotEmpty() ?: false }

    override val isDestroyable = MediatorLiveData<Boolean>()

    /**
     * Set only by cardObserver from the BLOCKED status, and it feeds isVisible.
     */
    private val blocked = MutableLiveData(false)

    override val photoUrl: MutableLiveData<String> = MutableLiveData()
    override val imageResId: MutableLiveData<Int> = MutableLiveData()

    override val isVisible: MediatorLiveData<Boolean> = MediatorLiveData()

    init {
        // Each source reads the other's current value, so visibility is true when either the card
        // is blocked or it is loading.
        isVisible.addSource(isDestroyable) { isVisible.value = blocked.value == true || it }
        isVisible.addSource(blocked) { isVisible.value = isDestroyable.value == true || it }
    }

    internal val cardObserver = Observer { it: CardDataVariant ->
        blocked.value = it.status == PaymentCardDataResponse.Status.BLOCKED
        photoUrl.value = it.cardPhotoUrl
        // Both processors map to the same drawable, and a missing processor stores -1.
        imageResId.value = when (it.cardProcessor) {
            CardProcessor.VISA -> R.drawable.virtual_card
            CardProcessor.MASTERCARD -> R.drawable.virtual_card
            null -> -1
        }
        // For other CardDataVariant subtypes, only blocked, photo and image are updated, and the
        // earlier text values stay.
        when (it) {
            is ExistingVirtualCardListItemData -> {
                // The full number is used when present; otherwise the masked one is shown.
                maskedNumber.value = it.cardNumber ?: it.maskedNumber
                expiryValue.value = it.cvv
                expirationDate.value = it.expirationDate
                holderName.value = it.cardHolderName
            }
            is EmptyVirtualCardListItemData -> {
                // Empty cards show placeholder text and clear CVV and expiry, so both validity
                // flags turn false.
                maskedNumber.value = getValue(R.string.inactive_virtual_card_num)
                expiryValue.value = null
                expirationDate.value = null
                holderName.value = it.cardHolderName
            }
        }
    }
}
