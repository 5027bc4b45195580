/*
 * Shows a camera screen for photographing a loyalty card, wiring a CameraView from the inflated
 * binding to a CaptureCardViewModel. Camera permission is requested on every resume. Only a
 * granted result binds the camera to the view lifecycle, while the two rationale results open a
 * dialog that can relaunch the request. The view model's pendingEvents trigger a picture, its
 * isLoading boolean switches the torch, and pictures go to a PictureCaptureListener built with
 * this fragment.
 */
package com.galnobex.loyalty_cards.capture_card.ui

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.fragment2.CaptureCardFragmentArgs
import app.fragment2.CaptureCardViewModel
import app.fragment2.CydeToBase
import app.fragment2.PictureCaptureListener
import com.afollestad.materialdialogs.MaterialDialog
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Flash
import com.galnobex.R
import app.databinding.CameraBinding2 as CameraBinding
import androidx.compose.ui.platform.m2_2.l as findFragmentBinding
import androidx.databinding.DataBindingUtil
import disposables.CompositeDisposable
import javax.inject.Inject
import app.permission.CallbackPermissionRequest
import app.permission.PermissionRequest
import app.permission.PermissionResult
import app.resources.ResourceProvider

class CaptureLoyaltyCardFragment : CydeToBase() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var resourceManager: ResourceProvider

    private lateinit var viewModel: CaptureCardViewModel

    val captureArgs: CaptureCardFragmentArgs by navArgs()

    /**
     * Set in onAttach and launched from onResume, so it is null only before attach.
     */
    private var permissionRequest: CallbackPermissionRequest? = null

    /**
     * Taken from the binding in onViewCreated and null until then, so every use goes through a
     * safe call.
     */
    private var cameraView: CameraView? = null

    val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Android 10 (Q) and later ask for the camera alone, while older releases also ask to read
        // external storage.
        permissionRequest = registerCallbackPermissionRequest(
            permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) setOf(Manifest.permission.CAMERA) else setOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        ) { result ->
            when (result) {
                is PermissionResult.Granted -> {
                    // Binding the camera to the view lifecycle only after the grant keeps it from
                    // opening without permission, and CameraView then opens and closes it along
                    // with that lifecycle.
                    cameraView?.setLifecycleOwner(viewLifecycleOwner)
                }
                is PermissionResult.JustifyRequest -> {
                    // Both justification cases show the same dialog, whose positive button
                    // relaunches the request carried in the result.
                    showPermissionDialog(result.request)
                }
                is PermissionResult.ShouldShowRationale -> {
                    showPermissionDialog(result.request)
                }
                is PermissionResult.DontAskAgain -> {
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without attaching it to the container, because the fragment
        // system adds the returned root view itself.
        val binding: CameraBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_capture_loyalty_card, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so each return to the screen launches the request again and
        // the callback in onAttach handles the new result.
        permissionRequest?.launch()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so it outlives a recreated view but not the
        // fragment.
        viewModel = ViewModelProvider(this, viewModelFactory)[CaptureCardViewModel::class.java]

        (findFragmentBinding(this) as CameraBinding?)?.let { binding ->
            binding.lifecycleOwner = viewLifecycleOwner
            // With the lifecycle owner set just above, LiveData used in the layout updates only
            // while the view is alive.
            binding.setViewModel(viewModel)
            // The camera is kept in a field so the permission callback and the observers below can
            // reach it.
            cameraView = binding.cameraView

            binding.toolbar.setNavigationOnClickListener {
                // Pops this screen off the navigation back stack.
                findNavController().popBackStack()
            }

            // Any emitted value, whatever its content, fires one capture.
            viewModel.pendingEvents.observe(viewLifecycleOwner) {
                cameraView?.takePicture()
            }

            // A true value turns the flash into a steady torch, and false turns it off.
            viewModel.isLoading.observe(viewLifecycleOwner) { isToggled ->
                cameraView?.flash = if (isToggled) Flash.TORCH else Flash.OFF
            }
            cameraView?.let { camera ->
                camera.addCameraListener(PictureCaptureListener(this))
            }
        }
    }

    /**
     * Every text comes from the injected resource provider, and the negative button only closes
     * the dialog, so the permission stays ungranted.
     */
    private fun showPermissionDialog(request: PermissionRequest) {
        MaterialDialog.Builder(requireContext())
            .title(resourceManager.getString(R.string.loyalty_card_capture_card_permission_title))
            .content(resourceManager.getString(R.string.loyalty_card_capture_card_permission_message))
            .positiveText(resourceManager.getString(R.string.loyalty_card_capture_card_permission_allow_text))
            .onPositive { _, _ ->
                request.launch()
            }
            .negativeText(resourceManager.getString(R.string.loyalty_card_capture_card_permission_dont_allow_text))
            .onNegative { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
}
