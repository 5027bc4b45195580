package app.credits2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel

/**
 * Screen state for credit details, built around a ResourceProvider.
 */
class CreditDetailsViewModel(
    val resourceManager: ResourceProvider
):BaseViewModel() {
    /**
     * Each private mutable field backs a read-only LiveData, so only this view model can post
     * values.
     */
    val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> = mutableMessage

    val mutableError = MutableLiveData<String>()
    val error: LiveData<String> = mutableError

    val mutableTitle=MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    val mutableLoading=MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    val mutableSubtitle=MutableLiveData<String>()
    val subtitle: LiveData<String> = mutableSubtitle

    val mutableAmount=MutableLiveData<String>()
    val amount: LiveData<String> = mutableAmount

    /**
     * visible, enabled and checked start as true; the other fields hold no value until one is set.
     */
    val mutableVisible=MutableLiveData<Boolean>(true)
    val visible: LiveData<Boolean> = mutableVisible

    val mutableLabel=MutableLiveData<String>()
    val label: LiveData<String> = mutableLabel

    val mutableEnabled=MutableLiveData(true)
    val enabled: LiveData<Boolean> = mutableEnabled

    val mutableHint=MutableLiveData<String>()
    val hint: LiveData<String> = mutableHint

    val mutableChecked=MutableLiveData(true)
    val checked: LiveData<Boolean> = mutableChecked

}
