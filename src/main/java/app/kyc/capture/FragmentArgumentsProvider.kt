/*
 * Supplies the fragment's arguments Bundle on each call and throws IllegalStateException when the
 * fragment has none.
 */
package app.kyc.capture

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galnobex.kyc.documents_scan.ui.KYCDocumentCaptureFragment

internal class FragmentArgumentsProvider(
    fragment: KYCDocumentCaptureFragment
) : () -> Bundle {

    /**
     * Held as the base Fragment type; only arguments is read.
     */
    private val fragment: Fragment = fragment

    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
