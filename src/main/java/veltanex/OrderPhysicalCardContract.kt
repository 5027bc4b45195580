/*
 * Screen contract exposing submit-enabled state, button text, an error message and a submit
 * action.
 */
package veltanex

import androidx.lifecycle.LiveData
import androidx.lifecycle.n0_2 as MutableLiveData

interface OrderPhysicalCardContract {
    val submitEnabled: MutableLiveData<Boolean>
    val errorMessage: LiveData<String>
    val buttonText: MutableLiveData<String>
    fun submit()
}
