/*
 * Shows a cropping screen: it inflates a toolbar layout, creates an empty JPEG in the cache
 * directory on the IO dispatcher, then on the main thread configures a UCropFragment and adds it
 * as a child. The crop button starts cropping, and when onCropFinish reports a successful result,
 * the output Uri and the picture side from the navigation arguments are delivered under a result
 * key.
 */
package com.galnobex.loyalty_cards.ui

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.lorvilio.AuthorizePaymentData
import app.databinding.ToolbarButtonBinding
import app.priderel.list.BaseCropFragment
import app.priderel.list.CustomCropFragmentArgs
import com.galnobex.R
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomCropFragment: BaseCropFragment(), UCropFragmentCallback {

    /**
     * Parsed lazily on first access from the fragment's arguments; the provider below throws if
     * they are null, so args must not be read before arguments are set.
     */
    private val args by NavArgsLazy(CustomCropFragmentArgs::class, FragmentArgumentsProvider(this)::invoke)


    private class FragmentArgumentsProvider(private val fragment: Fragment) {
        operator fun invoke(): Bundle {
            return fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun H() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return ToolbarButtonBinding.inflate(inflater, group, false).root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The binding may be null; each later use is null-safe, so a null binding leaves the crop
        // button and navigation icon without listeners.
        val binding = m2_2.l(this) as ToolbarButtonBinding?
        lifecycleScope.launch(Dispatchers.IO) {
            // createTempFile appends its own unique part to this prefix, so two calls in the same
            // millisecond still get distinct files.
            val imageStamp = "IMG_${System.currentTimeMillis()}"
            val outputUri = File.createTempFile(imageStamp, ".jpg", requireContext().cacheDir).let(Uri::fromFile)
            // Switch back to Main, since the click listener and fragment transaction below touch
            // views and the fragment manager.
            withContext(Dispatchers.Main) {
                CropFragmentSetup(binding, this@CustomCropFragment, outputUri).invoke()
            }
        }
        binding?.mToolbar?.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    override fun onCropFinish(result: UCropFragment.UCropResult) {
        // Any other result code is dropped and nothing is delivered.
        if(result.mResultCode == Activity.RESULT_OK) {
            // Read under the same key CropFragmentSetup used to pass the output Uri in.
            val outputUri = result.mResultData.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
            val argsValue = args
            bundleOf(
                "is-image-frontside" to argsValue.pictureSide,
                "result-key-cropped-image-uri" to outputUri
            ).let {
                AuthorizePaymentData.deliverResult(it, this, "result-key-crop-image")
            }
        }
    }

    private class CropFragmentSetup (private val binding: ToolbarButtonBinding?, private val fragment: CustomCropFragment, private val outputUri: Uri) {
        operator fun invoke() {
            val intentData = Bundle().apply {
                putParcelable("com.yalantis.ucrop.InputUri", fragment.args.inputPictureUri)
                putParcelable("com.yalantis.ucrop.OutputUri", outputUri)
                putBoolean("com.yalantis.ucrop.HideBottomControls", true)
                putBoolean("com.yalantis.ucrop.FreeStyleCrop", true)
                putIntArray("com.yalantis.ucrop.AllowedGestures", intArrayOf(3,2,1))
                // Both grid counts use DEFAULT_VALUE, which is zero.
                putInt("com.yalantis.ucrop.CropGridColumnCount", DEFAULT_VALUE)
                putInt("com.yalantis.ucrop.CropGridRowCount", DEFAULT_VALUE)
                putFloat("com.yalantis.ucrop.AspectRatioX", 16f)
                putFloat("com.yalantis.ucrop.AspectRatioY", 10f)
            }
            val f = UCropFragment().apply {
                arguments = intentData
            }
            // Cropping starts only on this tap, not when the child fragment is added.
            binding?.cropButton?.setOnClickListener {
                f.cropAndSaveImage()
            }
            // The child is placed in crop_fragment_container, which must exist in this fragment's
            // view; commit is asynchronous, so the child is not attached right away.
            fragment.childFragmentManager.beginTransaction()
                .add(R.id.crop_fragment_container, f, "UCropFragment")
                .commit()
        }
    }
}
