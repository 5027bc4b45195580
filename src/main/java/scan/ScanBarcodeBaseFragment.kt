package scan

import androidx.fragment.app.Fragment

/** Base of the loyalty-card barcode scan screen. */
abstract class ScanBarcodeBaseFragment : Fragment()
