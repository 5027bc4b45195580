/*
 * Shows a camera preview that scans barcodes, gated on the camera permission. onAttach registers a
 * permission request, and onStart launches it each time the fragment starts. The request's
 * callback either binds the camera to the view lifecycle, asks again through a dialog, or offers
 * the app settings. onViewCreated connects the binding to ScanBarcodeViewModel, stores the
 * CameraView the callback needs, drives the torch from the view model and attaches a
 * BarcodeFrameProcessor. Barcode and completion events from the view model are both published
 * under "result-key-barcode".
 */
package com.galnobex.loyalty_cards.scan_barcode.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.m2_2
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider

import com.afollestad.materialdialogs.MaterialDialog
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Flash
import com.galnobex.R
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode

import app.databinding.CameraBinding
import app.permission.CallbackPermissionRequest
import app.permission.PermissionRequest
import app.permission.PermissionResult
import app.resources.ResourceProvider
import com.galnobex.loyalty_cards.capture_card.ui.registerCallbackPermissionRequest as registerPermissionRequest
import app.loyalty.scan.BarcodeFrameProcessor
import scan.ScanBarcodeBaseFragment
import app.loyalty.scan.ScanBarcodeViewModel

import javax.inject.Inject

class ScanBarcodeFragment : ScanBarcodeBaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var resourceManager: ResourceProvider

    /**
     * Assigned in onViewCreated; because it is lateinit, reading it before then throws.
     */
    lateinit var viewModel: ScanBarcodeViewModel

    /**
     * Kept as a field because the permission callback, registered before any view exists, must
     * reach the camera; it stays null until onViewCreated, so a grant arriving earlier starts
     * nothing.
     */
    private var cameraView: CameraView? = null
    /**
     * Null until onAttach registers it, which makes the launch in onStart a no-op before then.
     */
    private var permissionLauncher: CallbackPermissionRequest? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach so the launcher already exists when onStart launches it.
        permissionLauncher = registerPermissionRequest(setOf(Manifest.permission.CAMERA)) { permissionResult ->
            when (permissionResult) {

                is PermissionResult.Granted -> {
                    // Binding the CameraView to the view lifecycle lets it open and close the
                    // camera as the view starts and stops.
                    cameraView?.setLifecycleOwner(viewLifecycleOwner)
                }

                is PermissionResult.JustifyRequest -> {
                    // Both this case and ShouldShowRationale show the same dialog, whose allow
                    // button relaunches the wrapped request.
                    showPermissionDialog(permissionResult.request)
                }
                is PermissionResult.ShouldShowRationale -> {
                    showPermissionDialog(permissionResult.request)
                }
                is PermissionResult.DontAskAgain -> {
                    // The permission can no longer be requested: offer to open the app settings.
                    MaterialDialog.Builder(requireContext())
                        .title(resourceManager.getString(R.string.loyalty_card_capture_card_permission_title))
                        .content(resourceManager.getString(R.string.grant_camera_access_in_settings_description))
                        .positiveText(resourceManager.getString(R.string.loyalty_card_capture_card_permission_allow_text))
                        .onPositive { _, _ ->
                            startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", requireContext().packageName, null)
                                )
                            )
                        }
                        .negativeText(resourceManager.getString(R.string.loyalty_card_capture_card_permission_dont_allow_text))
                        .onNegative { _, _ ->
                            requireActivity().onBackPressed()
                        }
                        .show()
                }
            }
        }
    }

    /**
     * Explains the need for the camera; allow launches the given request again, and don't allow
     * leaves the screen through the activity's back handling.
     */
    private fun showPermissionDialog(permissionRequest: PermissionRequest) {
        MaterialDialog.Builder(requireContext())
            .title(resourceManager.getString(R.string.loyalty_card_capture_card_permission_title))
            .content(resourceManager.getString(R.string.loyalty_card_capture_card_permission_message))
            .positiveText(resourceManager.getString(R.string.loyalty_card_capture_card_permission_allow_text))
            .onPositive { _, _ ->
                permissionRequest.launch()
            }
            .negativeText(resourceManager.getString(R.string.loyalty_card_capture_card_permission_dont_allow_text))
            .onNegative { _, _ ->
                requireActivity().onBackPressed()
            }
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container because the fragment manager adds the
        // returned root itself.
        val binding: CameraBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_scan_barcode, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the permission is checked again when the user comes back, for
        // example from the settings screen opened by the DontAskAgain dialog.
        permissionLauncher?.launch()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the view model outlives view recreation but not the
        // fragment's removal.
        viewModel = ViewModelProvider(this, viewModelFactory)[ScanBarcodeViewModel::class.java]
        // If this lookup yields no binding, setup stops here and no camera, observers or frame
        // processor are attached.
        val binding = m2_2.l(this) as CameraBinding? ?: return
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        with(binding.cameraView) {
            cameraView = this
        }
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // A true busy value turns on Flash.TORCH and false sets Flash.OFF; the safe call skips
        // this if no camera was stored.
        viewModel.busy.observe(viewLifecycleOwner) { isToggled ->
            cameraView?.setFlash(if (isToggled) Flash.TORCH else Flash.OFF)
        }

        viewModel.barcode.observe(viewLifecycleOwner) { barcode ->
            val bundle = bundleOf("barcode-value" to barcode)
            // Uses the same request key as the completion event, so a listener tells a barcode
            // from completion by whether "barcode-value" is present.
            setFragmentResult("result-key-barcode", bundle)
        }

        viewModel.completion.observe(viewLifecycleOwner) {
            val bundle = Bundle()
            // An empty bundle signals completion without a barcode.
            setFragmentResult("result-key-barcode", bundle)
        }

        // The processor receives this fragment and is attached only when a binding was found,
        // since the early return above skips it.
        cameraView?.addFrameProcessor(BarcodeFrameProcessor(this))
    }


}
