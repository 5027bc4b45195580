/*
 * Hosts the KYC navigation graph and turns each result the router emits into navigation, finishing
 * the activity, or a nested dispatch on document-scan results. The observer stores each result on
 * the back-stack entry that is current when it arrives, and then acts on it. When that entry later
 * becomes current again, the destination listener clears the stored result and hands it back to
 * the router. dispatchingHandle keeps that replay from firing for the entry whose result is still
 * being dispatched. Router state is saved in onSaveInstanceState and restored in onViewCreated
 * after the graph is set.
 */
package com.galnobex.kyc.ui

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.net.toUri
import androidx.navigation.NavDeepLinkRequest
import app.kyc.capture.DocumentCaptureFragmentArgs
import kyc.documents.KYCDocumentsNeededFragmentArgs as DocumentsNeededFragmentArgs
import kycbase.KycBaseFragment
import app.kyc.navigation.KycNavCallbacks
import navigation.observeNavResult
import app.navoptions.NavOptionsFactory
import popup.ViewFinder
import intercom.IntercomNavigator
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnobex.R
import com.galnobex.kyc.documents_needed.ui.KYCDocumentsNeededAddressMatch
import com.galnobex.kyc.documents_scan.KYCDocumentsScanNavResult
import com.galnobex.kyc.documents_scan.KYCDocumentsScanResources
import com.galnobex.kyc.documents_scan.domain.KYCDocumentSide
import com.galnobex.kyc.documents_upload.domain.KYCDocumentUploadManager
import com.galnobex.kyc.pep.ui.GalvaRelNavigator
import java.io.Serializable

class KYCNavHostFragment : KycBaseFragment() {

    /**
     * All five fields are read from onViewCreated or from callbacks it registers, so they must be
     * assigned before then. navRouter is also read in onSaveInstanceState.
     */
    lateinit var navRouter: KycNavCallbacks
    lateinit var pepNavigator: GalvaRelNavigator
    lateinit var kycDocumentsScanNavigator: KYCDocumentsScanResources
    lateinit var intercomNavigator: IntercomNavigator
    lateinit var firebaseAnalytics: FirebaseAnalytics

    // Handle of the entry that was current when the router result being dispatched was stored.
    private var dispatchingHandle: Any? = null

    /**
     * Router state goes in its own nested bundle under one key, so its keys cannot clash with the
     * fragment's own.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val nb = Bundle()
        navRouter.onSaveInstanceState(nb)
        outState.putBundle("key-nav-router", nb)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navGraph = navController.navInflater.inflate(R.navigation.nav_kyc)
        // With startVerification true the graph starts at the occupation screen with no arguments,
        // and any subtitle is ignored. Otherwise the status args bundle from the activity becomes
        // the start destination's arguments.
        val navStart = arguments?.getBoolean("key-start-verification") == true
        if (navStart) {
            navGraph.setStartDestination(R.id.kycOccupationFragment)
            navController.graph = navGraph
        } else {
            navController.setGraph(navGraph, arguments?.getBundle("key-kyc-status-args"))
        }

        // This is restored only on recreation, and only after the graph is set.
        savedInstanceState?.getBundle("key-nav-router")?.also {
            navRouter.onCreate(it)
        }
        // Each destination change logs a screen view, using the destination's display name and
        // navigator name.
        navController.addOnDestinationChangedListener { controller, destination, _ ->
            firebaseAnalytics.logEvent(
                FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
                    putString(FirebaseAnalytics.Param.SCREEN_NAME, destination.displayName)
                    putString(FirebaseAnalytics.Param.SCREEN_CLASS, destination.navigatorName)
                }
            )
            // A result left on the entry that became current is consumed once and handed back to the router.
            controller.currentBackStackEntry?.savedStateHandle?.get<KYCNavResult>("key-nav-result")
                ?.takeIf { controller.currentBackStackEntry?.savedStateHandle !== dispatchingHandle }
                ?.also { it ->
                    controller.currentBackStackEntry?.savedStateHandle?.set<KYCNavResult>(
                        "key-nav-result",
                        null
                    )
                    // The stored value is cleared first, so each stored result is handed back at
                    // most once.
                    navRouter.navigateWithResult(it)
                }
        }

        // The result is stored before any navigation, so the entry being left remembers which step
        // it led to and can replay it when the user returns there.
        navRouter.observeNavResult(this) { navResult ->
            navController.currentBackStackEntry?.savedStateHandle?.set("key-nav-result", navResult)
            // The outer handle is saved here and restored at the end, so a dispatch that runs
            // inside this one does not leave dispatchingHandle pointing at its own entry.
            val outerHandle = dispatchingHandle
            dispatchingHandle = navController.currentBackStackEntry?.savedStateHandle
            when (navResult) {
                KYCNavResult.Cancel -> {
                    // Cancel finishes the activity with RESULT_CANCELED and Exit with RESULT_OK.
                    // No result data is attached in either case.
                    requireActivity().setResult(Activity.RESULT_CANCELED)
                    requireActivity().finish()
                }
                KYCNavResult.Exit -> {
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }
                is KYCNavResult.OpenOccupation -> {
                    navController.navigate(R.id.action_KYCStatusFragment_to_occupationFragment, Bundle(), null)
                }
                KYCNavResult.OpenPep -> {
                    val deepLinkRequest = NavDeepLinkRequest.Builder.fromUri(
                        "phyre://pepInfo/needed".toUri()
                    ).build()
                    // launchSingleTop stops a second copy of the PEP screen when one is already at
                    // the top.
                    navController.navigate(deepLinkRequest, ViewFinder.buildNavOptions { launchSingleTop = true }, null)
                }
                KYCNavResult.OpenDocumentsScan -> {
                    // Entering the scan flow from here always passes an address match of NONE.
                    navController.navigate(
                        R.id.action_global_kyc_documents_scan,
                        DocumentsNeededFragmentArgs(KYCDocumentsNeededAddressMatch.NONE).toBundle(),
                        ViewFinder.buildNavOptions { launchSingleTop = true }
                    )
                }
                is KYCNavResult.HandlePEPResult -> {
                    // PEP results are handled by pepNavigator. It is given the router's
                    // navigateWithResult, so any result it produces goes back through the router.
                    pepNavigator.navigate(
                        navController, navResult.result, navRouter::navigateWithResult)
                }
                is KYCNavResult.HandleDocumentScanResult -> {
                    // Local copies let the lambdas below capture plain values.
                    val scanNavigator = kycDocumentsScanNavigator
                    val controller = navController
                    // VerificationRequested goes back to the status screen the verification
                    // started from (it reloads the status as it resumes); the result it left,
                    // the step it opened then, is not handed back again.
                    val navigateToStatusFragment = {
                        runCatching { controller.getBackStackEntry(R.id.KYCStatusFragment) }.getOrNull()
                            ?.savedStateHandle?.remove<KYCNavResult>("key-nav-result")
                        controller.popBackStack(R.id.KYCStatusFragment, false)
                    }
                    // This only calls the router's onClose. It sets no activity result itself.
                    val finishWithCanceledResult = {
                        navRouter.onClose()
                    }
                    // The support messenger is opened first, and then the router is asked to
                    // finish and launch support chat.
                    val closeWithSupportLauncher = {
                        intercomNavigator.openMessengerFromFragment(this@KYCNavHostFragment)
                        navRouter.finishAndLaunchSupportChat()
                    }
                    val scanResult = navResult.result
                    // These shared options are reused by every scan destination, and some branches
                    // merge a popUpTo into them.
                    val baseOptions = ViewFinder.buildNavOptions { launchSingleTop = true }
                    when (scanResult) {
                        is KYCDocumentsScanNavResult.OpenScanId -> {
                            val bundle = Bundle()
                            bundle.putInt("progress", scanResult.progress)
                            val documentSide = scanResult.idDocumentSide
                            // The class check picks putParcelable or putSerializable. A side type
                            // that is neither throws UnsupportedOperationException at runtime.
                            // Enums implement Serializable, so they pass the second check.
                            if (Parcelable::class.java.isAssignableFrom(KYCDocumentSide::class.java)) {
                                bundle.putParcelable("documentSide", documentSide as Parcelable)
                            } else {
                                if (!Serializable::class.java.isAssignableFrom(KYCDocumentSide::class.java)) {
                                    throw UnsupportedOperationException(
                                        KYCDocumentSide::class.java.name +
                                            " must implement Parcelable or Serializable or must be an Enum.")
                                }
                                bundle.putSerializable("documentSide", documentSide as Serializable)
                            }
                            bundle.putString("documentId", scanResult.documentId)
                            bundle.putString("directory", scanResult.outputDir)
                            bundle.putString("fileName", scanResult.fileName)
                            bundle.putBoolean("requireDocumentsAddressMatching", scanResult.requireDocumentsAddressMatching)
                            controller.navigate(
                                R.id.kycIDCaptureFragment,
                                bundle,
                                NavOptionsFactory.merge(baseOptions) {
                                    // popUpTo the same destination, inclusive, replaces an ID
                                    // capture entry already on the stack instead of stacking
                                    // another one. For example, a second OpenScanId after the
                                    // front side swaps out the earlier capture screen.
                                    popUpTo(R.id.kycIDCaptureFragment) { inclusive = true }
                                })
                        }
                        is KYCDocumentsScanNavResult.OpenScanSelfie -> {
                            val bundle = Bundle()
                            bundle.putInt("progress", scanResult.progress)
                            bundle.putString("documentId", scanResult.documentId)
                            bundle.putString("directory", scanResult.outputDir)
                            bundle.putString("fileName", scanResult.fileName)
                            controller.navigate(R.id.kycSelfieCaptureFragment, bundle, baseOptions)
                        }
                        is KYCDocumentsScanNavResult.OpenScanBankStatement -> {
                            // The bank statement, utility bill and combined results all open the
                            // same statement capture destination, differing only in the info text.
                            // Only the first two pop an existing statement capture entry.
                            val info = scanNavigator.resourceManager.getString(R.string.kycVideoDocumentStatementUKLicenseInfo)
                            controller.navigate(
                                R.id.kycStatementCaptureFragment,
                                DocumentCaptureFragmentArgs(
                                    info,
                                    scanResult.documentId,
                                    scanResult.progress,
                                    scanResult.outputDir,
                                    scanResult.fileName
                                ).toBundle(),
                                NavOptionsFactory.merge(baseOptions) {
                                    popUpTo(R.id.kycStatementCaptureFragment) { inclusive = true }
                                })
                        }
                        is KYCDocumentsScanNavResult.OpenScanUtilityBill -> {
                            val info = scanNavigator.resourceManager.getString(R.string.kycVideoDocumentUtilityBillUKInfo)
                            controller.navigate(
                                R.id.kycStatementCaptureFragment,
                                DocumentCaptureFragmentArgs(
                                    info,
                                    scanResult.documentId,
                                    scanResult.progress,
                                    scanResult.outputDir,
                                    scanResult.fileName
                                ).toBundle(),
                                NavOptionsFactory.merge(baseOptions) {
                                    popUpTo(R.id.kycStatementCaptureFragment) { inclusive = true }
                                })
                        }
                        is KYCDocumentsScanNavResult.OpenScanUtilityBillOrBankStatement -> {
                            // This branch uses baseOptions alone, so an existing statement capture
                            // entry stays below the new one.
                            val info = scanNavigator.resourceManager.getString(R.string.kycVideoDocumentStatementOtherInfo)
                            controller.navigate(
                                R.id.kycStatementCaptureFragment,
                                DocumentCaptureFragmentArgs(
                                    info,
                                    scanResult.documentId,
                                    scanResult.progress,
                                    scanResult.outputDir,
                                    scanResult.fileName
                                ).toBundle(),
                                baseOptions)
                        }
                        is KYCDocumentsScanNavResult.ReturnToDocumentsNeeded -> {
                            // This returns to the documents-needed screen with the new match value
                            // and pops its earlier entry, so only one remains.
                            controller.navigate(
                                R.id.kycDocumentsNeededFragment,
                                DocumentsNeededFragmentArgs(scanResult.documentsMatch).toBundle(),
                                NavOptionsFactory.merge(baseOptions) {
                                    popUpTo(R.id.kycDocumentsNeededFragment) { inclusive = true }
                                })
                        }
                        is KYCDocumentsScanNavResult.OpenUploadDocuments -> {
                            val session = scanResult.uploadSession
                            val bundle = Bundle()
                            // The same Parcelable-or-Serializable choice is applied to the upload
                            // session. A session type that is neither throws here.
                            if (Parcelable::class.java.isAssignableFrom(KYCDocumentUploadManager.Session::class.java)) {
                                bundle.putParcelable("uploadSession", session as Parcelable)
                            } else {
                                if (!Serializable::class.java.isAssignableFrom(KYCDocumentUploadManager.Session::class.java)) {
                                    throw UnsupportedOperationException(
                                        KYCDocumentUploadManager.Session::class.java.name +
                                            " must implement Parcelable or Serializable or must be an Enum.")
                                }
                                bundle.putSerializable("uploadSession", session as Serializable)
                            }
                            controller.navigate(R.id.KYCDocumentsUploadFragment, bundle, baseOptions)
                        }
                        is KYCDocumentsScanNavResult.VerificationRequested -> {
                            // This pops back to the status screen and removes the result stored on
                            // that entry, so it is not handed back again.
                            navigateToStatusFragment()
                        }
                        KYCDocumentsScanNavResult.Close -> {
                            finishWithCanceledResult()
                        }
                        KYCDocumentsScanNavResult.OpenCustomerSupport -> {
                            closeWithSupportLauncher()
                        }
                        else -> Unit
                    }
                }
                else -> Unit
            }
            // A top-level dispatch leaves dispatchingHandle null again. A nested one restores its
            // caller's handle.
            dispatchingHandle = outerHandle
        }
    }
}
