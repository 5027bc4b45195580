/*
 * Turns each card data object into the LiveData fields that one card-list row binds to.
 * `cardStatusObserver` receives the data and spreads it over those fields. Two mediators derive
 * flags from them: one from CVV and expiry, one from the pending and blocked flags. Several
 * overridden `CardFormState` members are extra names for the same LiveData objects. Delegating
 * `ResourceProvider` to the manager passed in lets the class call its members directly.
 */
package com.galnobex.payment_cards.ui.cards_list.item

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.n0_2 as MutableLiveData
import androidx.lifecycle.Observer
import virtualcard.CardDataBase
import virtualcard.CardState2 as CardDataSource
import virtualcard.CardFormState
import com.galnobex.R
import com.galnobex.domain.payments.cards.model.CardProcessor
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import app.resources.ResourceProvider

class CardListItemViewModel(
    resourceManager: ResourceProvider,
) : CardFormState,
    ResourceProvider by resourceManager {
    var dataSource: CardDataSource<out CardDataBase>? = null

    private val cardNumberLive = MutableLiveData<String>()
    /**
     * This getter, `expirationDateLive` and `expiryValue` all return one object, so a write
     * through any of them reaches the mediator sources below.
     */
    override val expirationDate: MutableLiveData<String> get() = expirationDateLive
    val expirationDateLive = MutableLiveData<String>()

    override val cvv = MutableLiveData<String>()

    val formValidLive = MediatorLiveData<Boolean>()

    /**
     * This exposes `formValidLive` itself, so it carries the CVV-and-expiry result.
     */
    override val isCvvRequired: LiveData<Boolean> = formValidLive

    private val cardHolderNameLive = MutableLiveData<String>()
    override val holderName get() = cardHolderNameLive
    private val blockedLive = MutableLiveData<Boolean>()
    val pendingLive = MediatorLiveData<Boolean>()
    private val cardProcessorLive = MutableLiveData<CardProcessor>()
    private val cardPhotoUrlLive = MutableLiveData<String>()
    private val cardIconLive = MutableLiveData<Int>()

    /**
     * This exposes `pendingLive` under a second name.
     */
    override val isDestroyable: LiveData<Boolean> = pendingLive
    private val buttonEnabledLive = MediatorLiveData<Boolean>()

    /**
     * This exposes the pending-or-blocked result computed in `init`.
     */
    override val isVisible: LiveData<Boolean>
        get() = buttonEnabledLive
    override val maskedNumber get() = cardNumberLive
    override val expiryValue get() = expirationDateLive

    override val imageResId get() = cardIconLive
    override val photoUrl get() = cardPhotoUrlLive
    fun getCardProcessor() = cardProcessorLive

    init {
        // The form is valid only when both the CVV and the expiration date are filled in
        formValidLive.addSource(cvv) {
            // Each source reads the other's current value, so a change to either side recomputes
            // the flag. For example, CVV "123" with a null expiry gives false.
            formValidLive.value = !it.isNullOrEmpty() && !expirationDateLive.value.isNullOrEmpty()
        }
        formValidLive.addSource(expirationDateLive) {
            formValidLive.value = !it.isNullOrEmpty() && !cvv.value.isNullOrEmpty()
        }

        buttonEnabledLive.addSource(pendingLive) {
            // The flag is true when either input is true. For example, blocked true and pending
            // false gives true, and it becomes false only when both are false.
            buttonEnabledLive.value = blockedLive.value == true || it
        }
        buttonEnabledLive.addSource(blockedLive) {
            buttonEnabledLive.value = pendingLive.value == true || it
        }
    }

    /**
     * This updates the row only once it is attached to a source of card data. Subtypes other than
     * the two matched below change only the status, processor, photo and icon fields, so holder
     * name, number, expiry and CVV keep their previous values.
     */
    val cardStatusObserver = Observer<CardDataBase> { cardData ->
        blockedLive.value = cardData.status == PaymentCardDataResponse.Status.BLOCKED
        cardProcessorLive.value = cardData.cardProcessor
        cardPhotoUrlLive.value = cardData.cardPhotoUrl
        cardIconLive.value = when (cardData.cardProcessor) {
            CardProcessor.MASTERCARD -> R.drawable.physical_card_mastercard
            CardProcessor.VISA -> R.drawable.physical_card_visa
            // With no processor the icon becomes -1, which is not a drawable id.
            null -> -1
        }

        when (cardData) {
            is ExistingPhysicalCardListItemData -> {
                cardHolderNameLive.value = cardData.cardHolderName
                when (cardData) {
                    is ExistingPhysicalCardListItemData.Active -> {
                        // The full number is shown when present; otherwise it falls back to the
                        // masked one.
                        cardNumberLive.value = cardData.cardNumber ?: cardData.cardNumberMasked
                        expirationDateLive.value = cardData.expirationDate
                        cvv.value = cardData.cvv
                    }
                    else -> {
                        cardNumberLive.value = cardData.cardNumberMasked
                        // Clearing expiry and CVV here drives `formValidLive` to false through its
                        // sources.
                        expirationDateLive.value = null
                        cvv.value = null
                    }
                }
            }

            is EmptyPhysicalCardListItemData -> {
                // Shows a placeholder string instead of a number. The expiry and CVV are cleared
                // on this path.
                cardNumberLive.value = getValue(R.string.inactive_virtual_card_num)
                cardHolderNameLive.value = cardData.cardHolderName
                expirationDateLive.value = null
                cvv.value = null
            }
        }
    }
}
