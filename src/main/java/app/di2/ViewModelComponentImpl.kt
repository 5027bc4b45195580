package app.di2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.galnobex.kyc.documents_needed.ui.KycDocumentsNeededViewModel
import com.galnobex.kyc.documents_scan.ui.KYCDocumentCaptureViewModel
import com.galnobex.kyc.documents_upload.ui.KYCDocumentsUploadViewModel
import com.galnobex.kyc.pep.categories.ui.MitaVioListViewModel
import com.galnobex.kyc.pep.info.PepInfoViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import javax.inject.Provider

/** The graph of one view model made through Hilt's factory: it holds the view model's state. */
class ViewModelComponentImpl(
    @JvmField val appComponent: AppComponent,
    @JvmField val retainedComponent: KycComponentImpl,
    @JvmField val savedStateHandle: SavedStateHandle?,
    @JvmField val viewModelLifecycle: ViewModelLifecycle?,
) : BaseViewModelComponent(), ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> =
        makers.entries.associate { (type, make) -> type.name to Provider { make(this) } }

    companion object {
        /** The Hilt view models, each built from the app and retained graphs. */
        private val makers: Map<Class<out ViewModel>, (ViewModelComponentImpl) -> ViewModel> = mapOf(
            KYCDocumentsUploadViewModel::class.java to { c -> KYCDocumentsUploadViewModel(c.appComponent.kycDocumentUploadManagerProvider.get(),
                c.retainedComponent.analyticsProvider.get(), kyc.documents2.KycDocumentsScanPresenter(c.appComponent.kycRepository.get()),
                c.appComponent.logSink.get(), c.appComponent.verificationStatusService.get()) },
            KycDocumentsNeededViewModel::class.java to { c -> KycDocumentsNeededViewModel(c.appComponent.resourceManagerProvider.get(),
                c.appComponent.profileFlowProvider.get(), kyc.documents2.KycDocumentsScanUseCase(c.appComponent.kycRepository.get())) },
            KYCDocumentCaptureViewModel::class.java to { c -> KYCDocumentCaptureViewModel(c.appComponent.resourceManagerProvider.get(), AppComponent.provideAnalytics(c.appComponent)) },
            PepInfoViewModel::class.java to { c -> PepInfoViewModel(c.appComponent.profileFlowProvider.get(), c.appComponent.resourceManagerProvider.get(), c.appComponent.logSink.get()) },
            MitaVioListViewModel::class.java to { c -> MitaVioListViewModel(c.appComponent.resourceManagerProvider.get(),
                usecase.GetPEPCategoriesUseCase(c.appComponent.walletRetrofitProvider.get().create(app.pep.PepApi::class.java))) },
        )

        /** The names Hilt's factory asks the map for. */
        @JvmField val keys: Set<String> = makers.keys.mapTo(HashSet()) { it.name }
    }
}
