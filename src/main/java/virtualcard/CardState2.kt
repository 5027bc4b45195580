/*
 * Pairs one card's data with its loading flag, which CardsViewModel binds to isDestroyable.
 */
package virtualcard

import androidx.lifecycle.n0_2 as MutableLiveData

class CardState2<T : CardData>(cardData: T) {
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val cardLiveData = MutableLiveData(cardData)
}
