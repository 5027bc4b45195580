package com.galnobex.kyc.documents_needed.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocumentType
import kyc.documents2.KycDocumentsScanUseCase
import app.livedata2.SingleEventMutableLiveData
import domain.profile.ProfileFlowProvider
import app.resources.ResourceProvider
import credit.state.DaldaLix
import app.screen.BaseViewModel
import kotlin.reflect.KClass

class KycDocumentsNeededViewModel(
    override val resourceManager: ResourceProvider,
    val sourceStream: ProfileFlowProvider,
    val documentRepository: KycDocumentsScanUseCase
) : BaseViewModel() {
    /**
     * Loading starts as true, and loading exposes this same instance.
     */
    val loadingState = MutableLiveData(true)
    override val loading = loadingState
    
    private val mutableDocumentsNeeded = MutableLiveData<List<KYCVideoDocumentType>>()
    
    val documentsNeeded = mutableDocumentsNeeded.map { documents ->
        // fiter duplicated documents classes
        val types = hashSetOf<KClass<out Any>>()
        // add returns false for a class already seen, so the first item of each class is kept in
        // its original order; [A1, B, A2] gives [A1, B].
        documents.filter { types.add(it::class) }
    }
    
    
    private val mutableResult = SingleEventMutableLiveData<KycDocumentsNeededResult>()
    val result = mutableResult
    
    
    private val mutableError = SingleEventMutableLiveData<DaldaLix>()
    val error = mutableError
    
    /**
     * Every call adds a subscription that is disposed in onCleared. The value is set after
     * observeOn, and LiveData accepts setValue only from the main thread.
     */
    fun loadDocumentsNeeded(documentsNeededAddressMatch: KYCDocumentsNeededAddressMatch) {
        disposeInOnCleared(
            sourceStream.getProfile(true)
                .observeOn(fj0.a_2.a())
                .map { profile -> profile.country }
                .subscribe(
                    { country ->
                        mutableDocumentsNeeded.value =
                            documentRepository.getDocumentsNeeded(country, documentsNeededAddressMatch)
                    },
                    oj0.f0_2.INSTANCE
                )
        )
    }
}
