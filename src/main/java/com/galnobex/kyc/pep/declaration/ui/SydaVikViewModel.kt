/*
 * Keeps the declaration form's choices in observable fields and derives submitEnabled from them.
 * Clicks become one-shot events that the screen reacts to.
 */
package com.galnobex.kyc.pep.declaration.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.n0_2
import app.livedata.setUnitValue
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import com.galnobex.kyc.pep.categories.ui.MitaVioType
import fragment.state.DaldaLix
import javax.inject.Inject

/**
 * The PEP declaration: one status picked from the options (by its order) and the criminal
 * liability box checked make it submittable; the title's links open a category list, others a page.
 */
class SydaVikViewModel @Inject constructor(
    val resourceProvider: ResourceProvider,
) : BaseViewModel() {
    val state = n0_2<DaldaLix<*>?>()
    val closeEvent = SingleEventMutableLiveData<Unit>()
    val resultEvent = SingleEventMutableLiveData<SydaVikResult>()
    val openLinkEvent = SingleEventMutableLiveData<String>()
    val categoriesActionEvent = SingleEventMutableLiveData<MitaVioType>()

    val galvaRelOptions = n0_2<List<String>>()
    val optionsLiveData: LiveData<List<String>> = galvaRelOptions
    /**
     * -1 means no option is picked yet.
     */
    val selectedIndexLiveData = n0_2(-1)
    val criminalLiability = n0_2(false)
    val submitEnabled = MediatorLiveData<Boolean>().apply {
        // This runs whenever either source changes; the !! rely on both sources having been
        // created with a starting value.
        val update = { _: Any? -> value = selectedIndexLiveData.value!! >= 0 && criminalLiability.value!! }
        addSource(selectedIndexLiveData, update)
        addSource(criminalLiability, update)
    }

    fun onNavigationClick() = closeEvent.setUnitValue()

    /**
     * Only the two category keys open a list; any other link text goes out unchanged to
     * openLinkEvent.
     */
    fun onHyperlinkClicked(link: String) = when (link) {
        "open-pep-categories" -> categoriesActionEvent.sendEvent(MitaVioType.PEP)
        "open-pep-relative-categories" -> categoriesActionEvent.sendEvent(MitaVioType.PEP_RELATIVE)
        else -> openLinkEvent.sendEvent(link)
    }

    fun onItemSelected(index: Int) = selectedIndexLiveData.m(index)

    fun onCheckChanged(checked: Boolean) = criminalLiability.m(checked)

    /**
     * The status is looked up in statusByOrder by the selected position, so the order of the
     * options list has to match that mapping.
     */
    fun onButtonClick() =
        resultEvent.sendEvent(SydaVikResult(statusByOrder.getValue(selectedIndexLiveData.value!!), criminalLiability.value!!))
}
