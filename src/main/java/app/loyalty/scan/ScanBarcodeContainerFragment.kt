/*
 * Puts the barcode scanner in this fragment's container and listens on the child fragment manager
 * for its "result-key-barcode" result, tied to the view's lifecycle.
 */
package app.loyalty.scan

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.callbacks4.FragmentHostBindingBase
import com.galnobex.R
import com.galnobex.loyalty_cards.scan_barcode.ui.ScanBarcodeFragment

/**
 * Hosts the barcode scanner and hands the barcode it reports on to the activity under "result-key".
 */
class ScanBarcodeContainerFragment : Fragment(R.layout.layout_fragment_container) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.setFragmentResultListener("result-key-barcode", viewLifecycleOwner, FragmentHostBindingBase(this, 21))
        // The scanner is added only on first creation; after recreation the fragment manager
        // restores the existing one instead.
        if (savedInstanceState == null) {
            childFragmentManager.commit { replace(R.id.fragmentContainerView, ScanBarcodeFragment()) }
        }
    }
}
