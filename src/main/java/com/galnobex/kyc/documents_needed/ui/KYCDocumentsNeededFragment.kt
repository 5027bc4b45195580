/*
 * Shows a Compose screen listing the documents a user still needs, and returns the loaded outcome
 * to the caller as a fragment result. onCreateView wraps SaveDocumentsContent around the shared
 * viewModel and a BackPressHandler. onViewCreated attaches the result and error observers before
 * it starts the load, so whatever that load emits reaches them.
 */
package com.galnobex.kyc.documents_needed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import kyc.documents.KYCDocumentsNeededFragmentArgs as DocumentsNeededFragmentArgs
import kyc.documents.KycFragmentBase
import results.sendResult
import fragment.state.DaldaLixManager
import app.ui.content.ContentWrapper

class KYCDocumentsNeededFragment : KycFragmentBase() {
    
    @Inject internal lateinit var daldaLixManager: DaldaLixManager
    
    val viewModel by viewModels<KycDocumentsNeededViewModel>()
    
    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            ContentWrapper {
                SaveDocumentsContent(
                    viewModel = viewModel,
                    backPressHandler = BackPressHandler(
                        fragment = this@KYCDocumentsNeededFragment
                    )
                )
            }
        }
    }
    
    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        val args by navArgs<DocumentsNeededFragmentArgs>()
        
        viewModel.result.observe(viewLifecycleOwner) { result ->
            val bundle = Bundle().apply {
                putParcelable("documents-needed", result)
            }
            // The receiver must listen on this request key and read the bundle under
            // "documents-needed".
            sendResult(bundle, this, "request-key-kyc-documents-needed")
        }
        
        // The manager follows the view lifecycle and also receives each error below.
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)
        
        viewModel.error.observe(
            viewLifecycleOwner,
            daldaLixManager.stateRequestObserver
        )
        
        // This runs on every view creation, so a recreated view loads again.
        viewModel.loadDocumentsNeeded(args.documentsNeededAddressMatch)
    }
}
