/*
 * Declares the state a form screen binds to: title and subtitle LiveData, info and error text
 * holders, a navigation mediator, and submit.
 */
package app.zaldevio.codes

import androidx.lifecycle.LiveData
import androidx.lifecycle.l0_2
import androidx.lifecycle.n0_2

interface WukiCodesUiState {
    val title: LiveData<String>
    val subtitle: LiveData<String>
    val infoText: n0_2<String>
    val errorText: n0_2<String>
    val navigationEvents: androidx.lifecycle.MediatorLiveData<Boolean>

    fun submit()
}
