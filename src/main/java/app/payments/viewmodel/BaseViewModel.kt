/*
 * Requires payment view models to emit a status event and expose status LiveData.
 */
package app.payments.viewmodel

import androidx.lifecycle.MutableLiveData
import app.screen.BaseViewModel as AppViewModel

abstract class BaseViewModel : AppViewModel() {

    abstract fun sendStatusEvent()
    abstract fun getStatusLiveData(): MutableLiveData<*>
}
