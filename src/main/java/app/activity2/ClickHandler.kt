/*
 * Routes clicks for two unrelated views through one View.OnClickListener, picking the branch by
 * mode and casting target and extra to the types that branch expects. Mode 0 is built by
 * SourceOfFundsAdapter.ItemViewHolder with the adapter and the holder. Any other mode treats
 * target as TakeVerificationVideosFragment and extra as LoadingToolbarBinding, then sets up the
 * selfie frame and document text on that binding. A mismatched mode and argument pair is not
 * caught when the handler is built; it fails with ClassCastException on the first click.
 */
package app.activity2

import android.view.View
import androidx.compose.ui.platform.m2_2
import app.databinding.LoadingToolbarBinding
import com.otaliastudios.cameraview.controls.Facing
import com.galnobex.R
import com.galnobex.ui.payment.profileverification.takevideos.TakeVerificationVideosFragment

class ClickHandler(
    private val target: Any,
    private val extra: Any,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val adapter = target as SourceOfFundsAdapter
                val holder = extra as SourceOfFundsAdapter.ItemViewHolder
                val selectionTracker = adapter.selectionTracker
                // The id is taken from the holder's current position through the adapter's
                // hash-based getItemId, the same id onBindViewHolder uses when it reads the
                // tracker.
                val itemId = adapter.getItemId(holder.adapterPosition)
                // c is called only when a tracker is attached and h returns false for this id;
                // otherwise the click changes nothing.
                if (selectionTracker != null && !selectionTracker.h(itemId)) {
                    selectionTracker.c(itemId)
                }
            }
            else -> {
                val fragment = target as TakeVerificationVideosFragment
                val binding = extra as LoadingToolbarBinding
                val toolbarBinding = m2_2.l(fragment) as LoadingToolbarBinding?
                if (toolbarBinding != null) {
                    toolbarBinding.setEmpty(true)
                    toolbarBinding.setLoading(false)
                }
                binding.emptyImage.setImageResource(R.drawable.kyc_selfie_frame)
                TakeVerificationVideosFragment.setOverlayVisibility(
                    true, binding.vBlackOverlaySelfie1, binding.vBlackOverlaySelfie2,
                    binding.vBlackOverlaySelfie3, binding.vBlackOverlaySelfie4, binding.vBlackOverlay
                )
                binding.tvDocumentInfo.setText(fragment.getString(R.string.kycVideoDocumentSelfieInfo))
                // The flash button is shown only for the back camera; with the front camera its
                // visibility is left as it was.
                if (fragment.camera.facing == Facing.BACK) {
                    binding.btFlash.visibility = View.VISIBLE
                }
            }
        }
    }
}
