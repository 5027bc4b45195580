/*
 * Holds the documents-needed screen state: a loading flag, a raw document list with a deduplicated
 * view of it, and the result and error channels the fragment observes. loadDocumentsNeeded
 * subscribes to the profile stream and passes each emission to a DocumentsNeededResultHandler
 * built with this view model and the address match. The subscription is tied to the view model's
 * clearing.
 */
package com.galnobex.kyc.documents_needed.ui

import androidx.lifecycle.n0_2 as MutableLiveData
import androidx.lifecycle.map
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocumentType
import kyc.documents2.KycDocumentsScanUseCase
import app.livedata2.SingleEventMutableLiveData
import domain.profile.ProfileFlowProvider
import app.resources.ResourceProvider
import credit.state.DaldaLix
import app.screen.BaseViewModel
import kotlin.reflect.KClass
import country.Country
import kyc.documents.DocumentsNeededResultHandler

class KycDocumentsNeededViewModel(
    val resourceManager: ResourceProvider,
    val sourceStream: ProfileFlowProvider,
    val documentRepository: KycDocumentsScanUseCase
) : BaseViewModel() {
    val loadingState = MutableLiveData(true)
    val loading = loadingState
    
    val mutableDocumentsNeeded = MutableLiveData<List<KYCVideoDocumentType>>()
    
    val documentsNeeded = mutableDocumentsNeeded.map { documents ->
        // fiter duplicated documents classes
        val types = hashSetOf<KClass<out Any>>()
        // Keeps the first document of each runtime class, so [a1, b, a2], with a1 and a2 of one
        // class, gives [a1, b].
        documents.filter { types.add(it::class) }
    }
    
    
    val mutableResult = SingleEventMutableLiveData<KycDocumentsNeededResult>()
    val result = mutableResult
    
    
    val mutableError = SingleEventMutableLiveData<DaldaLix>()
    val error = mutableError
    
    fun loadDocumentsNeeded(documentsNeededAddressMatch: KYCDocumentsNeededAddressMatch) {
        disposeInOnCleared(
            sourceStream.observeProfile(true)
                .x(fj0.a_2.a())
                .B(DocumentsNeededResultHandler(this, documentsNeededAddressMatch), oj0.f0_2.INSTANCE)
        )
    }

    /** By country ordinal: 1 where both ID sides are enough (BG submits without proof of address, as in the address step). */
    object AddressMatchSwitchMap {
        @JvmField
        val switchMapOnCountry = IntArray(Country.entries.size).also { it[Country.BG.ordinal] = 1 }
    }
}
