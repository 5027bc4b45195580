/*
 * Holds the IBAN screen's state as LiveData. PersonalIbanHandler writes the holder name, IBAN,
 * SWIFT code, personal IBAN and result events through the public mutable fields.
 * IbanSharePresenter reads the read-only views and observes the copy and share events. Resource
 * lookups are delegated to the given ResourceProvider.
 */
package iban.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import com.galnobex.R
import com.galnobex.personal_iban.domain.model.PersonalIban
import credit.state.DaldaLix
import navigation.NavigationController

class IbanViewModel(
    private val resourceManager: ResourceProvider,
    val navigator: NavigationController
) : BaseViewModel(), ResourceProvider by resourceManager {
    val accountHolderName = MutableLiveData<String>()
    val accountHolderNameLive: LiveData<String> = accountHolderName
    /**
     * The bank name is fixed at construction from a string resource, because only a read-only
     * LiveData view of it exists.
     */
    val bankNameLive: LiveData<String> = MutableLiveData(getValue(R.string.bank_transfer_bank_name))
    val swiftCodeMutable = MutableLiveData<String>()
    val swiftCodeLive: LiveData<String> = swiftCodeMutable
    val ibanMutable = MutableLiveData<String>()
    val ibanLive: LiveData<String> = ibanMutable
    /**
     * Copy events pair a toast message with the text to copy, matching how IbanSharePresenter uses
     * them.
     */
    private val copyEventMutable = SingleEventMutableLiveData<Pair<String, String>>()
    val copyEvent: SingleEventMutableLiveData<Pair<String, String>> = copyEventMutable
    private val shareEventMutable = SingleEventMutableLiveData<Unit>()
    val shareEvent: SingleEventMutableLiveData<Unit> = shareEventMutable
    val resultEventMutable = SingleEventMutableLiveData<DaldaLix>()
    val resultEvent: SingleEventMutableLiveData<DaldaLix> = resultEventMutable
    val personalIbanMutable = MutableLiveData<PersonalIban>()
    val personalIban: LiveData<PersonalIban> = personalIbanMutable
}
