/*
 * Declares the abstract members a card ViewModel supplies: status LiveData, disposal and progress
 * display.
 */
package app.cards.virtual

import androidx.lifecycle.n0_2 as MutableLiveData
import app.screen.BaseViewModel

abstract class BaseCardViewModel : BaseViewModel() {

    abstract val cardStatusLiveData: MutableLiveData<*>
    abstract fun clearDisposables()

    abstract fun showProgress()

}
