/*
 * Hosts the document upload screen in a ComposeView and connects the fragment to its view model.
 * The fragment starts the upload with the Session from its navigation arguments and blocks back
 * presses. It reports the outcome to the caller under the request key "key-upload-documents", with
 * "kyc-documents-submitted" set to true on a success event or false on an error event, and then
 * completes that request.
 */
package com.galnobex.kyc.documents_upload.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.content.ContentWrapper
import results.completeRequest as finishWithResult
import results.sendResult
import kycdocuments.KYCDocumentsBaseFragment
import kycdocuments.KYCDocumentsUploadFragmentArgs

class KYCDocumentsUploadFragment: KYCDocumentsBaseFragment() {

  /**
   * Supplies the upload session, which is read only when the view model has no session yet.
   */
  private val args: KYCDocumentsUploadFragmentArgs by navArgs()

  val viewModel: KYCDocumentsUploadViewModel by viewModels()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    return ComposeView(requireContext()).apply {
      setContent {
        ContentWrapper {
          MavenKYCDocumentsUploadFragmentScreen(
            viewModel = viewModel,
          )
        }
      }
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    // The callback is tied to the view lifecycle, so it is removed with the view; its empty body
    // consumes every back press while this view exists.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
      // do nothing, back press is disabled
    }

    // The result bundle is sent before the request is completed, both under the same key; the
    // success and error observers differ only in the boolean they put.
    viewModel.successEvents.observe(viewLifecycleOwner) {
      val requestData = Bundle().apply {
        putBoolean("kyc-documents-submitted", true)
      }
      sendResult(requestData, this, "key-upload-documents")
      finishWithResult(this, "key-upload-documents")
    }

    // An error still finishes the request, so the caller always gets an answer, with false marking
    // that the documents were not submitted.
    viewModel.errorEvents.observe(viewLifecycleOwner) {
      val requestData = Bundle().apply {
        putBoolean("kyc-documents-submitted", false)
      }
      sendResult(requestData, this, "key-upload-documents")
      finishWithResult(this, "key-upload-documents")
    }

    // Runs after both observers are registered, once for the view model; a recreated view keeps
    // the upload (and a retried session) that the view model already runs.
    if (viewModel.uploadSession == null) viewModel.startUpload(args.uploadSession)
  }
}
