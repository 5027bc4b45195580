/*
 * Holds the credit details screen state as pairs of fields: a writable n0_2 holder and the same
 * object exposed as read-only LiveData for observers. visible, enabled and checked start as true,
 * and the other holders are created with no initial value.
 */
package app.credits2

import androidx.lifecycle.LiveData
import androidx.lifecycle.n0_2
import app.resources.ResourceProvider
import app.screen.BaseViewModel

class CreditDetailsViewModel(
    val resourceManager: ResourceProvider
):BaseViewModel() {
    val mutableMessage = n0_2<String>()
    /**
     * This is the same instance as mutableMessage with a narrower type, so observers cannot write
     * to it, and every other pair below follows this pattern.
     */
    val message: LiveData<String> = mutableMessage

    val mutableError = n0_2<String>()
    val error: LiveData<String> = mutableError

    val mutableTitle=n0_2<String>()
    val title: LiveData<String> = mutableTitle

    val mutableLoading=n0_2<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    val mutableSubtitle=n0_2<String>()
    val subtitle: LiveData<String> = mutableSubtitle

    val mutableAmount=n0_2<String>()
    val amount: LiveData<String> = mutableAmount

    val mutableVisible=n0_2<Boolean>(true)
    val visible: LiveData<Boolean> = mutableVisible

    val mutableLabel=n0_2<String>()
    val label: LiveData<String> = mutableLabel

    val mutableEnabled=n0_2(true)
    val enabled: LiveData<Boolean> = mutableEnabled

    val mutableHint=n0_2<String>()
    val hint: LiveData<String> = mutableHint

    val mutableChecked=n0_2(true)
    val checked: LiveData<Boolean> = mutableChecked

}
