/*
 * Publishes a captured picture URI as a fragment result under "result-key-capture-loyalty-card",
 * paired with the side taken from the fragment's arguments.
 */
package app.fragment2

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.galnobex.loyalty_cards.capture_card.ui.CaptureLoyaltyCardFragment

class CaptureResultCallback(private val fragment: CaptureLoyaltyCardFragment) : Function1<Uri, Unit> {
    override fun invoke(uri: Uri) {
        // The "is-image-frontside" entry holds the side value itself, not a boolean.
        fragment.setFragmentResult(
            "result-key-capture-loyalty-card",
            bundleOf(
                "is-image-frontside" to fragment.captureArgs.pictureSide,
                "result-key-picture-uri" to uri
            )
        )
    }
}
